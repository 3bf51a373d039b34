/*
 * Adapts a list of names to list rows that each show a name in a bold asset font beside an icon.
 * The icon at a position comes from the int resource array when one is given, otherwise from the
 * bitmap list. Rows are reused through a holder stored in the view tag, so child views are looked
 * up only once per inflated row.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavel.pedia.R;

import java.util.ArrayList;

public class ListOfCardsApp extends BaseAdapter {

	private ArrayList<String> arrayList;
	private LayoutInflater inflater;
	private Context context;
	int[] imageIcon = null;
	ArrayList<Bitmap> arrayBitmap;
	private Typeface tf_bold;

	public ListOfCardsApp(Context context, ArrayList<String> cardsAppsName,
			int[] listOfCardsOfIcon, ArrayList<Bitmap> arrayBitmap) {
		this.context = context;
		this.arrayList = cardsAppsName;
		this.arrayBitmap = arrayBitmap;
		imageIcon = listOfCardsOfIcon;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		tf_bold = Typeface.createFromAsset(context.getAssets(), "616.ttf");

	}

	@Override
	public int getCount() {

		// Row count follows the name list, so whichever icon source getView uses must have at
		// least as many entries.
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the bitmap entry even when the rows draw their icons from the resource array.
		return arrayBitmap.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated and searched; a recycled one already carries its holder in
		// the tag.
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_view_item, null);

			holder.images = convertView.findViewById(R.id.image);
			holder.app_name = convertView.findViewById(R.id.text);
			holder.app_name.setTypeface(tf_bold);

			convertView.setTag(holder);

		} else
			holder = (ViewHolder) convertView.getTag();

		// Padding and text are applied on every bind because a recycled row still holds the values
		// of its previous position.
		holder.images.setPadding(20, 20, 0, 20);
		holder.app_name.setText(arrayList.get(position));
		if (imageIcon == null)
			holder.images.setImageBitmap(arrayBitmap.get(position));
		else
			holder.images.setImageResource(imageIcon[position]);
		return convertView;

	}

	private static class ViewHolder {
		private ImageView images;
		private TextView app_name;

	}
}
