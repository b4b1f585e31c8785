package com.ralvotix.hk.app.ui.infolist.adapter;

/**
 * List of the video channel; its rows are InfolistAdapter's.
 */
public class InfoVideoAdapter extends InfolistAdapter {
}
