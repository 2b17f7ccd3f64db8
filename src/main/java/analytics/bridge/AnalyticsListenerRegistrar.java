/*
 * Lets callers log analytics events and register event listeners before the AnalyticsConnector
 * exists. Until the ValueSource supplies it, events go to the initial EventLogger (a
 * NoOpEventLogger by default) and listeners go to the initial sink, while pendingListeners
 * remembers them. When the connector arrives, onAnalyticsAvailable registers a
 * CrashlyticsAnalyticsListener, copies the remembered listeners into a ListenerList and swaps both
 * volatile fields to the live objects. The facades from getEventLogger and getEventListener read
 * those fields on every call, so their holders follow the swap.
 */
package analytics.bridge;

import android.os.Bundle;

import app.callback2.ValueSource;
import app.callback2.ValueSupplier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import analyticsconnector.AnalyticsConnector;

import logging.Logger;

import analyticsevents.ConnectorEventLogger;
import analyticsevents.EventLogger;
import analyticsevents.ListenerList;
import analyticsevents.NoOpEventLogger;
import analyticsevents.TimedEventDispatcher;

import eventlisteners.AnalyticsEventListener;
import eventlisteners.EventListenerSink;
import eventlisteners.PendingEventListenerSink;

public class AnalyticsListenerRegistrar {
    private final ValueSource analyticsConnector;
    private volatile EventListenerSink listener;
    /**
     * Guarded by this; filled only while listener is still a PendingEventListenerSink, then copied
     * into the live ListenerList when the connector arrives.
     */
    private final List pendingListeners;
    /**
     * Read on every logEvent without locking, so volatile is what makes the swapped-in
     * TimedEventDispatcher visible to logging threads.
     */
    private volatile EventLogger eventLogger;

    public AnalyticsListenerRegistrar(ValueSource analyticsConnector) {
        this(analyticsConnector, new PendingEventListenerSink(), new NoOpEventLogger());
    }

    public AnalyticsListenerRegistrar(ValueSource connectorSource, EventListenerSink listener, EventLogger eventLogger) {
        this.analyticsConnector = connectorSource;
        this.listener = listener;
        this.pendingListeners = new ArrayList<>();
        this.eventLogger = eventLogger;
        // Called after every field is assigned, so a callback that fires straight away already
        // finds them set.
        registerListener();
    }

    private void registerListener() {
        AnalyticsListenerRegistrar outerThis = this;
        this.analyticsConnector.observe(provider -> {
            outerThis.onAnalyticsAvailable(provider);
        });
    }

    private void logEvent(String name, Bundle params) {
        this.eventLogger.logEvent(name, params);
    }

    private void registerEventListener(AnalyticsEventListener listener) {
        // Shares the lock with the swap in onAnalyticsAvailable, so each listener is either copied
        // into the new ListenerList or registered on it directly, never missed between the two.
        synchronized (this) {
            if (this.listener instanceof PendingEventListenerSink) {
                this.pendingListeners.add(listener);
            }
            this.listener.register(listener);
        }
    }

    private void onAnalyticsAvailable(ValueSupplier provider) {
        Logger.getInstance().debug("AnalyticsConnector now available.");
        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        ConnectorEventLogger connectorEventLogger = new ConnectorEventLogger(connector);
        CrashlyticsAnalyticsListener listenerAdapter = new CrashlyticsAnalyticsListener();
        // A null handle means neither origin could be registered; the fields then stay on the
        // initial sink and logger.
        if (registerCrashlyticsListener(connector, listenerAdapter) != null) {
            Logger.getInstance().debug("Registered Firebase Analytics listener.");
            ListenerList subscribers = new ListenerList();
            // Events logged after the swap pass through this TimedEventDispatcher, built over the
            // connector-backed logger with a 500 millisecond argument.
            TimedEventDispatcher senderAdapter = new TimedEventDispatcher(connectorEventLogger, 500, TimeUnit.MILLISECONDS);
            synchronized (this) {
                Iterator it = this.pendingListeners.iterator();
                while (it.hasNext()) {
                    AnalyticsEventListener listener = (AnalyticsEventListener) it.next();
                    subscribers.register(listener);
                }
                // The adapter was registered with the connector before these setters run; a
                // message arriving in between finds null dispatchers and is dropped.
                listenerAdapter.setFallbackListener(subscribers);
                listenerAdapter.setCrashlyticsListener(senderAdapter);
                this.listener = subscribers;
                this.eventLogger = senderAdapter;
            }
            return;
        }
        Logger.getInstance().warn("Could not register Firebase Analytics listener; a listener is already registered.");
    }

    private static AnalyticsConnector.ConnectorHandle registerCrashlyticsListener(AnalyticsConnector connector, CrashlyticsAnalyticsListener listener) {
        // Tries origin "clx" first and falls back to "crash"; the warning below is logged only
        // when the fallback succeeds, and null comes back when both fail.
        AnalyticsConnector.ConnectorHandle handle = connector.registerListener("clx", listener);
        if (handle == null) {
            Logger.getInstance().debug("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            handle = connector.registerListener("crash", listener);
            if (handle != null) {
                Logger.getInstance().warn("A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.");
            }
        }
        return handle;
    }

    public EventLogger getEventLogger() {
        AnalyticsListenerRegistrar outerThis = this;
        // The returned logger holds no EventLogger itself; each call reads the current field, so
        // one obtained before the connector arrives starts forwarding after the swap.
        return (name, params) -> outerThis.logEvent(name, params);
    }

    public EventListenerSink getEventListener() {
        AnalyticsListenerRegistrar outerThis = this;
        return listener -> outerThis.registerEventListener(listener);
    }
}
