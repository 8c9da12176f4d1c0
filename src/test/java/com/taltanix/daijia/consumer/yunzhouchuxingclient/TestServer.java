package com.taltanix.daijia.consumer.yunzhouchuxingclient;

import android.os.Looper;

import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.entry.RentParameter;
import com.taltanix.daijia.consumer.yunzhouchuxingclient.zuche.model.EModel;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import rx.Observable;
import rx.observers.TestSubscriber;
import server.RentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the server replacement once and points api.host at it; waits for answers on the main looper. */
public final class TestServer {
    private static RentServer server;

    public static void start() throws IOException {
        // Once per JVM, so every test class shares one server.
        if (server == null) {
            // Port 0 picks any free port; url() gives the one that was chosen.
            server = new RentServer(0);
            // Must run before Api.getInstance first builds Retrofit, or the old host sticks.
            System.setProperty("api.host", server.url());
        }
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    public static void idleUntil(BooleanSupplier done) {
        // Polls for 5000 ms at most, idling the looper so main-thread deliveries can run, with a 1
        // ms pause between rounds.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(1_000_000);
        }
        // A timeout fails the test here, instead of hanging it.
        assertTrue(done.getAsBoolean());
    }

    public static <T> TestSubscriber<T> await(Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        // Done on completion or on error, whichever comes first.
        idleUntil(() -> subscriber.getCompletions() + subscriber.getOnErrorEvents().size() > 0);
        return subscriber;
    }

    /** The one answer, delivered on the main thread. */
    public static <T> T result(Observable<T> observable) {
        TestSubscriber<T> subscriber = await(observable);
        subscriber.assertNoErrors();
        // Fails unless the answer arrived on the main thread.
        assertEquals(Looper.getMainLooper().getThread(), subscriber.getLastSeenThread());
        // Only the first answer is returned; any later ones are ignored.
        return subscriber.getOnNextEvents().get(0);
    }

    /** Creates an order at store 1 through EModel and answers its id. */
    public static long createOrder(long passengerId, String phone) {
        RentParameter parameter = new RentParameter();
        parameter.passengerId = passengerId;
        parameter.passengerPhone = phone;
        parameter.shopId = 1;
        // Object data arrives as a map with Double numbers, so an id of 42 reads as 42.0 before it
        // is cast to long.
        return (long) (double) (Double) ((Map<?, ?>) result(new EModel().createRentOrder(parameter))).get("id");
    }

    public static String error(Observable<?> observable) {
        // The first error's message, which is the server's message after sTransformer.
        return await(observable).getOnErrorEvents().get(0).getMessage();
    }
}
