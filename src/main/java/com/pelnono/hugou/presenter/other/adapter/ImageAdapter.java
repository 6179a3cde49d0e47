/*
 * Image-picker grid that shows an extra "add" cell while fewer than five images are held. The list
 * given to the constructor is used and mutated in place, and the add and remove methods notify the
 * RecyclerView. The add cell's click calls listener.addImage. A delete icon click calls
 * listener.removeImage with the cell's current position, and the listener decides whether to call
 * removeImage here. setClickListener must be called before any cell is tapped, because the clicks
 * call the listener without a null check.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.widget.IconFontTextView;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

	/**
	 * Shared with the caller by reference; add and remove change the caller's list too.
	 */
	private List<String> mImageList;
	/**
	 * Taken from the parent at view creation and reused when binding images.
	 */
	private Context mContext;
	private OnClickListener onClickListener;

	static private int TYPE_FOOTER_VIEW = -1;

	public ImageAdapter(List<String> imageList) {
		mImageList = imageList;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		mContext = parent.getContext();
		ViewHolder holder;
		//通过类型判断
		if (viewType == TYPE_FOOTER_VIEW) {
			//创建一个布局
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_add, parent, false);
			//创建一个ViewHolder
			holder = new ViewHolder(view);
			//设置点击监听
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//监听回调
					onClickListener.addImage();
				}
			});
		} else {
			//创建一个布局
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_image, parent, false);
			//创建一个ViewHolder
			holder = new ViewHolder(view);
			//设置点击监听
			holder.iftvDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//监听回调
					onClickListener.removeImage(holder.getAdapterPosition());
				}
			});
		}
		return holder;
	}

	/**
	 * 设置回调监听
	 *
	 * @param listener
	 */
	public void setClickListener(OnClickListener listener) {
		this.onClickListener = listener;
	}

	/**
	 * 添加图片
	 *
	 * @param path
	 */
	public void addImaage(int position, String path) {
		// Everything from 0 to the new size is redrawn. For example, inserting at 1 into 3 images
		// refreshes positions 0 to 3.
		mImageList.add(position, path);
		//更新数据
		notifyItemRangeChanged(0, mImageList.size());
	}

	public void addImaage(String path){
		mImageList.add(path);
		//更新数据
		notifyItemRangeChanged(0, mImageList.size());
	}

	/**
	 * 删除图片
	 *
	 * @param position
	 */
	public void removeImage(int position) {
		mImageList.remove(position);
		//删除动画
		notifyItemRemoved(position);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// When fewer than five images are held, the last position is the add cell and has no path
		// to load.
		if (mImageList.size() < 5 && position == mImageList.size()) {
			return;
		}
		String path = mImageList.get(position);
		//参数分别为上下文、图片的url地址、imageview
		ImageDisplayUtil.displayRoundUserAvatar(mContext, path, holder.imageView);
	}

	@Override
	public int getItemCount() {
		// With 3 images there are 4 cells, including the add cell; with 5 there are 5 cells and no
		// add cell.
		if (mImageList.size() < 5) {
			return mImageList.size() + 1;
		}
		return mImageList.size();
	}

	@Override
	public int getItemViewType(int position) {
		if (mImageList.size() < 5 && position == mImageList.size()) {
			return TYPE_FOOTER_VIEW;
		}
		return super.getItemViewType(position);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		ImageView imageView;
		IconFontTextView iftvDelete;

		public ViewHolder(View view) {
			super(view);
			//获得item的LayoutParams
			ViewGroup.LayoutParams params = view.getLayoutParams();
			//宽=高
			params.height = params.width;
			imageView = (ImageView) view.findViewById(R.id.iv_image);
			iftvDelete = (IconFontTextView) view.findViewById(R.id.iftv_delete);
		}
	}

	//自定义回调接口
	public interface OnClickListener {
		void addImage();

		void removeImage(int position);
	}

	public class AddViewHolder extends RecyclerView.ViewHolder {

		public AddViewHolder(View itemView) {
			super(itemView);
		}
	}
}
