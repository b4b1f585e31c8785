package com.ralvotix.hk.app;

/**
 * Process-wide flags set from server replies and read by the screens.
 */
public class Constant {

    /**
     * Set from the isFirstOn reply; after a login it opens the new-user voucher page.
     */
    public static boolean IS_NEW_USER = false;

    /**
     * Set when the master has asked this apprentice to wake up; cleared once the wake-up is sent.
     */
    public static boolean need_wake_up = false;
}
