/*
 * Routes events to handlers registered per event class, where each handler is paired with the
 * executor it should run on. Events posted before drainPending is called are held in a queue. Once
 * drainPending has swapped that queue out, post hands each event straight to the subscriber
 * entries. register and the queue swap share this object's monitor, while handing work to
 * executors happens outside it.
 */
package app.events;

import app.callback.CallbackRegistry;
import com.google.firebase.components.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class EventBus implements CallbackRegistry {
  /**
   * Maps an event class to a ConcurrentHashMap from handler to executor; the outer HashMap is only
   * written inside the synchronized register.
   */
  private final Map subscribers = new HashMap();
  /**
   * Non-null only until drainPending runs; from then on it stays null and post delivers directly.
   */
  private Queue pendingEvents = new ArrayDeque<>();
  private final Executor executor;

  EventBus(Executor executor) {
    this.executor = executor;
  }

  /**
   * Delivers on the calling thread and does not use the entry's executor.
   */
  public static void dispatch(final Map.Entry entry, final Event event) {
    deliver(entry, event);
  }

  private synchronized Set getSubscribers(final Event event) {
    Map handlers = (Map) subscribers.get(event.getType());
    return handlers == null ? Collections.emptySet() : handlers.entrySet();
  }

  /**
   * The entry's key is the handler and its value the executor, matching how register fills the
   * inner maps.
   */
  private static void deliver(Map.Entry subscriber, Event event) {
    ((EventHandler) subscriber.getKey()).handle(event);
  }

  @Override
  public synchronized void register(
      Class eventClass, Executor executor, EventHandler eventHandler) {
    Preconditions.checkNotNull(eventClass);
    Preconditions.checkNotNull(eventHandler);
    Preconditions.checkNotNull(executor);

    // Registering the same handler twice for one class keeps one entry and replaces its executor.
    if (!subscribers.containsKey(eventClass)) {
      subscribers.put(eventClass, new ConcurrentHashMap());
    }

    ((ConcurrentHashMap) subscribers.get(eventClass)).put(eventHandler, executor);
  }

  void drainPending() {
    Queue eventsToDrain = null;
    // The queue is taken and nulled in one locked step, so no post can add to it after it has been
    // handed off; the loop then runs without holding the lock.
    synchronized (this) {
      if (pendingEvents != null) {
        eventsToDrain = pendingEvents;
        pendingEvents = null;
      }
    }
    if (eventsToDrain != null) {
      for (Object event : eventsToDrain) {
        post((Event) event);
      }
    }
  }

  /**
   * Publishes an event to its subscribers, each on the executor it was registered with.
   *
   * <p>If we have not yet drained pending events, we add the event to the event queue instead of
   * handling it.
   *
   * @param event the event to handle
   */
  public void post(final Event event) {
    Preconditions.checkNotNull(event);

    synchronized (this) {
      // Reading and appending to the queue under the same lock as drainPending's swap means an
      // event either lands in the queue before the swap or sees null and is delivered directly.
      Queue queue = pendingEvents;
      if (queue != null) {
        queue.add(event);
        return;
      }
    }

    // Each subscriber entry is wrapped in a lambda and run on the executor it was registered
    // with.
    for (final Map.Entry subscriber : (Set<Map.Entry>) getSubscribers(event)) {
      ((Executor) subscriber.getValue()).execute(() -> dispatch(subscriber, event));
    }
  }
}
