/*
 * Receives connector messages and routes each named event to one of two dispatchers. Events whose
 * params carry "clx" under "_o" go to the crashlytics dispatcher and all others go to the
 * fallback. AnalyticsListenerRegistrar sets both dispatchers after registering this object.
 */
package analytics.bridge;

import android.os.Bundle;

import java.util.Locale;

import analyticsconnector.AnalyticsConnector;

import logging.Logger;

import analyticsevents.EventDispatcher;

class CrashlyticsAnalyticsListener implements AnalyticsConnector.ConnectorListener {
    private EventDispatcher fallbackListener;
    private EventDispatcher crashlyticsListener;

    CrashlyticsAnalyticsListener() {
    }

    public void setFallbackListener(EventDispatcher listener) {
        this.fallbackListener = listener;
    }

    public void setCrashlyticsListener(EventDispatcher listener) {
        this.crashlyticsListener = listener;
    }

    public void onMessage(int message, Bundle payload) {
        Logger.getInstance().info(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(message), payload));
        // Messages without a payload, or whose payload lacks a "name" string, are only logged.
        if (payload == null) {
            return;
        }
        String eventName = payload.getString("name");
        if (eventName != null) {
            Bundle eventParams = payload.getBundle("params");
            // A missing params bundle becomes an empty one, so dispatchEvent can read "_o" without
            // a null check; such an event then routes to the fallback.
            if (eventParams == null) {
                eventParams = new Bundle();
            }
            dispatchEvent(eventName, eventParams);
        }
    }

    private void dispatchEvent(String name, Bundle params) {
        dispatch("clx".equals(params.getString("_o")) ? this.crashlyticsListener : this.fallbackListener, name, params);
    }

    private static void dispatch(EventDispatcher listener, String name, Bundle params) {
        // A dispatcher that is not yet set drops the event silently.
        if (listener == null) {
            return;
        }
        listener.onEvent(name, params);
    }
}
