/*
 * Lists sections, each a String array whose first element is the title shown in the row and
 * searched by the filter. The constructor copies every section into items_orig. SectionFilter
 * matches titles against that copy and publishes the results by clearing and refilling the
 * adapter, so an empty constraint brings back the full set.
 */
package com.solsario.thenews.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.solsario.thenews.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @category Adapters
 *
 * The ListViewAdapter for sections
 */
public class SectionListViewAdapter extends ArrayAdapter<String[]> {

    static class SectionHolder {
        TextView txtTitle;
    }

    private int layoutResourceId;
    private List<String[]> sections;
    /**
     * The unfiltered copy is only read after construction, so filtering never loses sections.
     */
    private List<String[]> items_orig;
    /**
     * Created on the first getFilter call and reused after that.
     */
    private SectionFilter filter;

    public SectionListViewAdapter(Context context, int layoutResourceId, List<String[]> objects) {
        super(context, layoutResourceId, objects);
        this.layoutResourceId = layoutResourceId;
        this.sections = objects;
        this.items_orig = new ArrayList<String[]>();
        this.items_orig.addAll(sections);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        SectionHolder holder = null;

        // Inflates a row and attaches a holder only when there is no row to recycle.
        if(row == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutResourceId, parent, false);


            holder = new SectionHolder();
            holder.txtTitle = (TextView)row.findViewById(R.id.section_title);
            row.setTag(holder);

        } else {
            holder = (SectionHolder)row.getTag();
        }

        // The adapter's own items: the drop listener reorders them and taps read them too.
        String[] section = getItem(position);

        // Index 0 holds the title. Any further elements are not shown in the row.
        holder.txtTitle.setText(section[0]);

        return row;
    }

    @Override
    public Filter getFilter() {
        if(filter == null)
            filter = new SectionFilter();
        return filter;
    }

    private class SectionFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on a worker thread. Lowercasing both sides with the English locale makes the
            // match ignore case, so the constraint "port" keeps a section titled "Sports".
            constraint = constraint.toString().toLowerCase(Locale.ENGLISH);
            FilterResults result = new FilterResults();
            if(constraint != null && constraint.toString().length() > 0) {
                ArrayList<String[]> filteredItems = new ArrayList<String[]>();
                int l = items_orig.size();
                for(int i =0; i<l; i++) {
                    String[] s = items_orig.get(i);
                    String title = s[0].toLowerCase(Locale.ENGLISH);
                    if((title.contains(constraint)))
                        filteredItems.add(s);
                }
                result.count = filteredItems.size();
                result.values = filteredItems;
            }
            else {
                // add all objects
                synchronized(this) {
                    // An empty constraint hands back items_orig itself, and publishResults copies
                    // it into the displayed list.
                    result.values = items_orig;
                    result.count = items_orig.size();
                }
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Runs on the UI thread. The adapter's items are cleared and refilled from the
            // results. Because add writes to the displayed list and not to items_orig, the
            // unfiltered copy stays intact.
            sections = (ArrayList<String[]>) results.values;
            notifyDataSetChanged();
            clear();
            int l = sections.size();
            for(int i = 0; i<l; i++)
                add(sections.get(i));
            notifyDataSetInvalidated();
        }
    }
}
