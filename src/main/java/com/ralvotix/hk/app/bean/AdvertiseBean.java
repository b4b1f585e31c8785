package com.ralvotix.hk.app.bean;

/**
 * The ad of the advertise/find reply; no field of it is read yet.
 */
public class AdvertiseBean {
}
