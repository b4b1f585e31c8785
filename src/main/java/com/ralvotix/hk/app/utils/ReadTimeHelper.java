/*
 * Tracks reading time in milliseconds in the "time_cache" preferences. startCountTime and
 * stopCountTime add one session's length to today's "readTime", and the getters turn stored values
 * into whole minutes. When the singleton is first built, its constructor compares the saved day of
 * year with today; when they differ, it moves readTime into "totalTime" and resets readTime to 0.
 */
package com.ralvotix.hk.app.utils;

import com.blankj.utilcode.util.SPUtils;

import java.util.Calendar;

public class ReadTimeHelper {


    private ReadTimeHelper() {

        int oldDay = mSp.getInt("day", 0);

        int toaday = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (oldDay != toaday) {
            mSp.put("day", toaday, true);
            int oldReadTime = mSp.getInt("readTime", 0);
            int oldTotal = mSp.getInt("totalTime", 0);
            mSp.put("totalTime", (oldTotal + oldReadTime), true);
            mSp.put("readTime", 0);
        }
    }

    private static ReadTimeHelper mHelper;

    /**
     * The instance is created lazily without synchronization, so the day rollover is checked only
     * when it is first built, not on each call.
     */
    public static ReadTimeHelper instance() {
        if (mHelper == null) {
            mHelper = new ReadTimeHelper();
        }
        return mHelper;
    }

    private long mStartTime;
    private  SPUtils mSp = SPUtils.getInstance("time_cache");
    private int mToadyReadTime;


    /**
     *  开始计时
     */
    public void startCountTime() {
        mStartTime =  System.currentTimeMillis();
    }

    /**
     *  停止计时
     */
    public void stopCountTime() {
        // The session is added to the stored readTime, so 90000 ms stored plus a 30000 ms session
        // stores 120000; startCountTime must run first, or mStartTime is still 0.
        mToadyReadTime = (int)(System.currentTimeMillis() - mStartTime) + mSp.getInt("readTime", 0);
        mSp.put("readTime", mToadyReadTime, true);
    }

    public String getToadyCountTime() {
        // Zero means nothing is held in memory yet, so the stored value is loaded; 150000 ms then
        // gives "2", since the division truncates.
        if (mToadyReadTime == 0) {
            mToadyReadTime = mSp.getInt("readTime");
        }
        if (mToadyReadTime > 0) {
            return  String.valueOf(mToadyReadTime / 1000 / 60);
        }
        return "0";
    }

    public String getTotalReadTime() {
        // "totalTime" is stored as an int
        long totalTime = mSp.getInt("totalTime");
        if (totalTime > 0) {
            // Milliseconds are converted to whole minutes, so 120000 ms gives "2".
            return String.valueOf(totalTime / 1000 / 60);
        }
        return "0";
    }

}
