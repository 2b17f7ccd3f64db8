package app.callback;

import com.google.firebase.events.EventHandler;

import java.util.concurrent.Executor;

public interface CallbackRegistry {
    /**
     * 註冊回呼
     *
     * @param aEventClass 事件類別
     * @param aExecutor   執行緒
     * @param aCallback   回呼函式
     */
    void register(Class aEventClass, Executor aExecutor, EventHandler aCallback);
}
