/*
 * Emits a countdown once per second on the Android main thread, starting at once; countDown(3)
 * emits 3, 2, 1, 0 and then completes, and a negative time is treated as 0.
 */
package com.ralvotix.hk.app.rxutils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RxCountDown {

    public static Observable<Integer> countDown(int time) {
        if (time < 0) {
            time = 0;
        }
        final int countTime = time;
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countTime + 1)
                .map(increaseTime -> countTime - increaseTime.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
