package com.ralvotix.hk.app.ui.infolist.adapter;

/**
 * List of the "熱點" channel; its rows are InfolistAdapter's.
 */
public class InfoRedianAdapter extends InfolistAdapter {
}
