/*
 * Supplies ViewPager pages, one per RecentItem, each showing a name and an image. instantiateItem
 * inflates and binds the page, attaches a BannerClickListener holding this adapter and the
 * position, adds the page to the container and returns the page as its key object.
 * isViewFromObject and destroyItem rely on that key being the page view itself. context and
 * apiClient are package-visible so the click listener can reach them.
 */
package app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.briridor.music.R;
import com.briridor.utils.ApiClient;

import java.util.ArrayList;

import app.model.RecentItem;

public class BannerAdapter extends PagerAdapter {

    Context context;
    private ArrayList<RecentItem> banners;
    ApiClient apiClient;

    public BannerAdapter(Context context, ArrayList<RecentItem> banners, ApiClient apiClient) {
        this.context = context;
        this.banners = banners;
        this.apiClient = apiClient;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.layout_home_banner, container, false);
        ((TextView) page.findViewById(R.id.tv_home_banner)).setText(banners.get(position).getName());
        RequestCreator requestCreator = Picasso.get()
                .load(banners.get(position).getImage());
        requestCreator.placeholder(R.drawable.placeholder_song);
        requestCreator.into((ImageView) page.findViewById(R.id.iv_home_banner));
        // The listener stores the position, so each page reports its own index when tapped.
        page.setOnClickListener(new BannerClickListener(this, position));
        // PagerAdapter expects instantiateItem to add the page to the container itself.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned from instantiateItem, so it can be removed
        // directly.
        container.removeView((View) object);
    }
}
