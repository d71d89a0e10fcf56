/*
 * Shows RSS feed entries as rows, each with a title and a shortened plain-text description.
 * getView reuses rows through RssItemHolder and reads each entry from the list given to the
 * constructor.
 */
package com.solsario.thenews.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sun.syndication.feed.synd.SyndEntry;
import com.solsario.thenews.R;

import java.util.List;

/**
 * @category Adapters
 *
 * The ListViewAdapter for RSS feed entries
 */
public class RssFeedListViewAdapter extends ArrayAdapter<SyndEntry> {
    /**
     * The same list handed to ArrayAdapter, so a row's position indexes it directly.
     */
    private final List<SyndEntry> rss_items;

    /* Holder for the items in the list */
    private class RssItemHolder{
        TextView title;
        TextView description;
    }
    private final int layoutResourceId;

    public RssFeedListViewAdapter(Context context, int layoutResourceId, List<SyndEntry> objects) {
        super(context, layoutResourceId, objects);
        rss_items = objects;
        this.layoutResourceId = layoutResourceId;
    }

    public List<SyndEntry> getRss_items() {
        return rss_items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        RssItemHolder rssItemHolder = null;

        // Only a newly inflated row gets a holder. A recycled row already carries one in its tag.
        if(row == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutResourceId, parent, false);

            rssItemHolder = new RssItemHolder();
            rssItemHolder.title = (TextView) row.findViewById(R.id.title_rss_item);
            rssItemHolder.description = (TextView) row.findViewById(R.id.description_rss_item);

            row.setTag(rssItemHolder);

        } else {
            rssItemHolder = (RssItemHolder) row.getTag();
        }

        SyndEntry rss_entry = getRss_items().get(position);

        rssItemHolder.title.setText(rss_entry.getTitle());

        // HTML tags are removed from the description; an entry without one shows an empty line
        String description = rss_entry.getDescription() == null ? "" : rss_entry.getDescription().getValue().toString().replaceAll("<(.|\n)*?>", "");
        // The tag pattern is non-greedy and also spans newlines inside a tag, so "<p>Hi
        // <b>there</b></p>" becomes "Hi there". That text is passed to Text.ellipsize with a limit
        // of 100.
        rssItemHolder.description.setText(Text.ellipsize(description, 100));

        return row;

    }
}
