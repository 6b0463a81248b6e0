/*
 * Banner adapter for the bannerview library that shows one image per page. The library calls
 * bindData for each page, which passes loading to the subclass's loadImage and sends taps to
 * onItemClick.
 */
package com.mellador.tiptoe.common.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.mellador.tiptoe.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public abstract class BannerImageAdapter<T> extends BaseBannerAdapter<T> {
    public abstract void onItemClick(@Nullable View view, T item, int position);

    public abstract void loadImage(ImageView iv, T item, int position, int pageSize);

    @Override
    protected void bindData(BaseViewHolder<T> holder, final T data, final int position, int pageSize) {
        // The item_banner_image layout must contain an ImageView with this id, or the cast or the
        // later calls fail.
        ImageView imageView = (ImageView) holder.findViewById(R.id.image);
        loadImage(imageView, data, position, pageSize);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, data, position);
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner_image;
    }
}
