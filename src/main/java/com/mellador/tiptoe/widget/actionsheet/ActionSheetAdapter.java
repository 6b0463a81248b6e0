/*
 * Fills an action sheet list with one row per string. Each row view caches its text and divider in
 * a ViewHolder stored as the view's tag. getView rebinds the text, colour, divider and background
 * on every call. A row's look depends on whether its text is destructive and whether a header sits
 * above the list.
 */
package com.mellador.tiptoe.widget.actionsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellador.tiptoe.R;

import java.util.List;

public class ActionSheetAdapter extends BaseAdapter {

    /**
     * Optional; when it is null no row uses the destructive colour. Matching is by string
     * equality, so any row with the same text gets that colour.
     */
    private List<String> destructiveItems;
    private List<String> datas;
    /**
     * When false, row 0 is the top of the sheet, so it drops its divider and takes the top or
     * single-item background.
     */
    private boolean headerVisible;

    public ActionSheetAdapter(List<String> datas, List<String> destructiveItems,
                              boolean headerVisible) {
        this.datas = datas;
        this.destructiveItems = destructiveItems;
        this.headerVisible = headerVisible;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String data = datas.get(position);
        ViewHolder holder;
        // A null convertView means a new row must be inflated; otherwise the holder cached in its
        // tag is reused without repeating the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.action_sheet_item_button, null);
            holder = newViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(parent.getContext(), data, position);
        // Both branches set the divider, and below the background, because a recycled view still
        // carries the settings of the row it showed before.
        if (position == 0 && !headerVisible) {
            holder.getDivider().setVisibility(View.GONE);
        } else  {
            holder.getDivider().setVisibility(View.VISIBLE);
        }

        // Example: with no header and one item, row 0 gets the single-item background. With no
        // header and three items, row 0 gets the top background and rows 1 and 2 the middle one.
        // With a header, every row gets the middle one.
        if (position == 0 && !headerVisible) {
            if (datas.size() == 1) {
                convertView.setBackgroundResource(R.drawable.bg_actionsheet_item);
            } else {
                convertView.setBackgroundResource(R.drawable.bg_actionsheet_item_top);
            }
        } else {
            convertView.setBackgroundResource(R.drawable.bg_actionsheet_item_middle);
        }
        return convertView;
    }

    public ViewHolder newViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    class ViewHolder {
        private TextView textView;
        private View divider;

        public ViewHolder(View itemView) {
            textView = itemView.findViewById(R.id.tvAlert);
            divider = itemView.findViewById(R.id.divider);
        }

        public void bind(Context context,  String data, int position) {
            textView.setText(data);
            if (destructiveItems != null && destructiveItems.contains(data)) {
                textView.setTextColor(context.getResources().getColor(R.color.textColor_alert_button_destructive));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.textColor_alert_button_others));
            }
        }

        public View getDivider() {
            return divider;
        }
    }
}
