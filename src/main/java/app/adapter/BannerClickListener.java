package app.adapter;

import android.view.View;

import com.briridor.music.R;

/**
 * On a banner tap, calls the adapter's ApiClient handleClick with the page position and the text
 * of the banner string resource.
 */
class BannerClickListener implements View.OnClickListener {
    final BannerAdapter adapter;
    final int position;

    BannerClickListener(BannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) { adapter.apiClient.handleClick(position, adapter.context.getString(R.string.banner)); }
}
