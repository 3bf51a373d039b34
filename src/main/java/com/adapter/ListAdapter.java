package com.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The rows of ListOfCardsApp with icons from resources.
 */
public class ListAdapter extends ListOfCardsApp {

	public ListAdapter(Context context, ArrayList<String> appsName, int[] appsIcon) {
		super(context, appsName, appsIcon, null);
	}
}
