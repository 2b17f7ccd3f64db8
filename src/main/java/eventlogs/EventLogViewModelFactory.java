/*
 * Lets ViewModelProvider build EventLogViewModel around a given EventLogRepository, which a
 * no-argument default factory cannot pass in.
 */
package eventlogs;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class EventLogViewModelFactory implements ViewModelProvider.Factory {
    private final EventLogRepository repository;

    public EventLogViewModelFactory(EventLogRepository repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new EventLogViewModel(repository);
    }
}
