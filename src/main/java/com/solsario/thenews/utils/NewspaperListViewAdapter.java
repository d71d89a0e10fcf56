/*
 * Backs a list of newspapers: each row shows a newspaper's description and an image fetched by its
 * URL, and the list can be narrowed by a text filter on the names. The constructor keeps a
 * separate copy of every item in items_orig, which the filter searches and restores from.
 * NewspaperFilter computes matches, and its results replace the displayed contents through clear()
 * and add().
 */
package com.solsario.thenews.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsario.thenews.R;
import com.solsario.thenews.models.Newspaper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewspaperListViewAdapter extends ArrayAdapter<Newspaper> {
    private final Context _context;
    private List<Newspaper> items;
    /**
     * Full unfiltered set, held as a copy so that clearing the displayed list while filtering
     * leaves it whole.
     */
    private List<Newspaper> items_orig;
    /**
     * Created on the first getFilter call, and the same instance is returned after that.
     */
    private Filter filter = null;
    private final ImageLoader imageLoader;

    public NewspaperListViewAdapter(Context context, int textViewResourceId, List<Newspaper> items) {
        super(context, textViewResourceId, items);
        this._context = context;
        this.items = items;
        this.items_orig = new ArrayList<Newspaper>();
        this.items_orig.addAll(items);

        imageLoader=new ImageLoader(this.get_context());
    }

    @Override
    public Filter getFilter() {
        if(filter == null)
            filter = new NewspaperFilter();
        return filter;
    }

    public Context get_context() {
        return _context;
    }

    /**
     * Keeps a row's child views in the row's tag so a recycled row skips findViewById.
     */
    private class ViewHolder{
        TextView txtDesc;
        ImageView imageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Newspaper np = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi = convertView;
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated and gets a
        // holder. Otherwise the holder stored in the tag is reused.
        if(convertView==null){
            vi = mInflater.inflate(R.layout.newspaper_item, null);
            holder = new ViewHolder();
            holder.txtDesc= (TextView) vi.findViewById(R.id.desc);
            holder.imageView =(ImageView)vi.findViewById(R.id.newspaper_icon);
            vi.setTag(holder);
        }
        else
            holder=(ViewHolder)vi.getTag();
        holder.txtDesc.setText(np.getDescription());

        // Image loading goes to the one ImageLoader built in the constructor with this adapter's
        // context.
        imageLoader.DisplayImage(np.getImageUrl(), holder.imageView);
        return vi;
    }


    private class NewspaperFilter extends Filter {

        /**
         * Runs on a worker thread. Both the constraint and each name are lowercased with the
         * English locale, so "times" keeps "The Times". An empty constraint returns items_orig
         * itself, which restores the full list.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            constraint = constraint.toString().toLowerCase(Locale.ENGLISH);
            FilterResults result = new FilterResults();
            if(constraint != null && constraint.toString().length() > 0) {
                ArrayList<Newspaper> filterItems = new ArrayList<Newspaper>();
                int l = items_orig.size();
                for(int i =0; i<l; i++) {
                    Newspaper np = items_orig.get(i);
                    String name = np.getName().toLowerCase(Locale.ENGLISH);
                    if((name.contains(constraint))){
                        filterItems.add(np);
                    }
                }
                result.count = filterItems.size();
                result.values = filterItems;
            }
            else {
                // add all objects
                synchronized(this) {
                    result.values = items_orig;
                    result.count = items_orig.size();
                }
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Runs on the UI thread. The displayed list is emptied and refilled from the results
            // one item at a time, then the views are told to refresh.
            items = (ArrayList<Newspaper>) results.values;
            notifyDataSetChanged();
            clear();
            int l = items.size();
            for(int i =0; i<l; i++)
                add(items.get(i));
            notifyDataSetInvalidated();
        }
    }

}
