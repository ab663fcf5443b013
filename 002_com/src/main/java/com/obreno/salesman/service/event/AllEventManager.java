/*
 * Collapses many kinds of scan events from the default greenrobot EventBus into one no-argument
 * callback. Construction registers the instance on the bus, and each @Subscribe handler, one per
 * event type, ignores its payload and calls post. post hands a runnable that invokes
 * OnEventListener.onEvent to the single Repeat instance, so Repeat.start decides when the listener
 * runs. Handlers use BACKGROUND mode: they run off the main thread when an event is posted from
 * it, and otherwise on the posting thread. destroy must be called to unregister once the manager
 * is no longer wanted.
 */
package com.obreno.salesman.service.event;

import com.obreno.salesman.base.event.EventInterceptScan;
import com.obreno.salesman.base.event.EventProblemScan;
import com.obreno.salesman.base.event.EventRetentionScan;
import com.obreno.salesman.base.utils.Repeat;
import com.obreno.salesman.message.event.EventCollectionScan;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllEventManager {

    /**
     * Set once by the constructor and called by post without a check, so it must be non-null when
     * any event arrives.
     */
    private OnEventListener onEventListener;
    /**
     * One Repeat, built with 2000, is shared by every handler, so events of all types go through
     * the same instance rather than one per type.
     */
    Repeat repeat = new Repeat(2000);

    public AllEventManager(OnEventListener onEventListener) {
        EventBus.getDefault().register(this);
        this.onEventListener = onEventListener;
    }

    /**
     * Without this call the bus keeps a reference to this instance and keeps delivering events to
     * it, and through it to the listener.
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Takes no arguments, so the receiver learns only that some tracked event arrived, not which
     * type it was or what list it carried.
     */
    public interface OnEventListener {
        void onEvent();
    }

    /**
     * The handlers below differ only in parameter type, which is how EventBus picks them; none
     * reads the event's list, and each one ends in post.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventStorage arrial) {
        post();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventCustomerStorage arrial) {
        post();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventArrial arrial) {
        post();
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventSendGood SendGood) {
        post();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventUnPack UnPack) {
        post();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventPack Pack) {
        post();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventUnload Unload) {
        post();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventEnTruck EnTruck) {
        post();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventDelivery Delivery) {
        post();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventReturnSign ReturnSign) {
        post();
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventSealUp SealUp) {
        post();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventUntieCar UntieCar) {
        post();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventEnTruckSend EnTruckSend) {
        post();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventUnloadArrial UnloadArrial) {
        post();
    }



    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventCollectionScan UnloadArrial) {
        post();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventComplete Complete) {
        post();
    }
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventOnePackage OnePackage) {
        post();
    }
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventProblemScan ProblemScan) {
        post();
    }
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventRetentionScan onMessageEvent) {
        post();
    }
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventInterceptScan onMessageEvent) {
        post();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventSRJ onMessageEvent) {
        post();
    }
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventSRF onMessageEvent) {
        post();
    }
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventDPYT onMessageEvent) {
        post();
    }
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventArrivalToClock onMessageEvent) {
        post();
    }
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventDFYT onMessageEvent) {
        post();
    }
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventAviation onMessageEvent) {
        post();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventCyclePackAllocation onMessageEvent) {
        post();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventCyclePack onMessageEvent) {
        post();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(EventArrialToSign onMessageEvent) {
        post();
    }



    /**
     * Each event creates a new runnable and passes it to the shared Repeat rather than calling the
     * listener directly, so how often onEvent runs is up to Repeat.start.
     */
    void post() {
        repeat.start(new Runnable() {
            @Override
            public void run() {
                // Reads onEventListener when the runnable runs, on whatever thread Repeat uses for
                // it, not when post was called.
                onEventListener.onEvent();
            }
        });
    }


}
