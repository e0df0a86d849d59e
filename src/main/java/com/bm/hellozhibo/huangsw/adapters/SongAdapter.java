/*
 * Shows a list of songs where each row follows one song's download through the shared
 * DownloadManager singleton. getView binds a new or recycled ViewHolder to the song at that
 * position. Each holder registers itself as a download observer when it is created, and onDestroy
 * must be called when the screen closes so every holder the adapter made is unregistered. Holders
 * post label changes through CommonUtil.runOnUIThread. Tapping a row's status text starts, pauses,
 * resumes or uses the download, and a finished song goes back to SongActivity through returnData.
 */
package com.bm.hellozhibo.huangsw.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.MusicBean;
import com.bm.hellozhibo.huangsw.activity.SongActivity;
import com.bm.hellozhibo.huangsw.db.HelloLiveDbHelper;
import com.bm.hellozhibo.huangsw.manager.DownloadInfo;
import com.bm.hellozhibo.huangsw.manager.DownloadManager;
import com.bm.hellozhibo.huangsw.utils.CommonUtil;
import com.bm.hellozhibo.huangsw.utils.GetFileSizeUtil;
import com.bm.hellozhibo.utils.LogUtil;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class SongAdapter extends BaseAdapter {
     /**
      * Used only to get a LayoutInflater for new rows.
      */
     private Context context;
	//存储歌曲对象列表
	 private List<MusicBean.PageDataBean> songBeans;
     /**
      * Static so the static nested ViewHolder can reach it; each new adapter replaces the value
      * for every holder.
      */
     private static SongActivity ac;
     //各行的holder，界面销毁时注销它们的下载监听
     private List<ViewHolder> holders = new ArrayList<>();
     public SongAdapter(Context context,List<MusicBean.PageDataBean> songBeans, SongActivity ac){
         this.context = context;
         this.songBeans = songBeans;
         SongAdapter.ac=ac;
     }
	@Override
	public int getCount() {
		return songBeans.size();
	}

	@Override
	public MusicBean.PageDataBean getItem(int position) {
		return songBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        // Only a newly inflated row creates a holder, so the holders list grows once per inflated
        // view, not once per bind.
        if (convertView==null){
			// Inflated with a null parent, so the ListView does not apply the root layout params
			// of the item layout.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_song_layout,null);
			 holder = new ViewHolder(convertView);
			 holders.add(holder);
			  convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();

		}

		MusicBean.PageDataBean pageDataBean = songBeans.get(position);
		// Rebinding changes the song the holder follows; later download events for the previous
		// song fail the id check and are ignored.
		holder.setSong(pageDataBean);
		holder.tv_song_name.setText(songBeans.get(position).getGqMc());

        return convertView;
	}
	/**
	 * 界面销毁时调用：各行不再接收下载事件
	 */
	public void onDestroy() {
		for (ViewHolder holder : holders) {
			DownloadManager.getInstance().unregisterDownloadObserver(holder);
		}
	}
	/**
	 * One holder per row view; it is both the download observer for that row and the click
	 * listener of its status text.
	 */
	static class ViewHolder implements DownloadManager.DownloadObserver,View.OnClickListener{
		TextView tv_song_name;
		TextView tv_song_status;
		/**
		 * Null until setSong runs, so setSong must come before any download event or click reaches
		 * this holder.
		 */
		MusicBean.PageDataBean song;

		public ViewHolder(View convertView) {
			tv_song_name = (TextView) convertView.findViewById(R.id.tv_song_name);
			tv_song_status = (TextView) convertView.findViewById(R.id.tv_song_status);
			// The holder registers once when it is created, not on each bind, so recycling a row
			// adds no observers; the adapter's onDestroy unregisters it.
			DownloadManager.getInstance().registerDownloadObserver(this);
			tv_song_status.setOnClickListener(this);
		}

		public void setSong(MusicBean.PageDataBean song) {
			this.song = song;
			// With no download record, the row shows the layout's 下载.
			DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(song);
			// With a record, the refresh also writes the record back to the database, on every
			// bind.
			if (downloadInfo!=null){
				refreshDownloadState(downloadInfo);
			} else {
				tv_song_status.setText("下载");
			}
		}

		/**
		 * Reuses the holder stored in the view's tag, or creates and tags a new one, which
		 * registers as an observer in its constructor.
		 */
		public static ViewHolder getHolder(View convertView) {
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			if (viewHolder == null){
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}
			return viewHolder;
		}

		@Override
		public void onDownloadStateChange(final DownloadInfo downloadInfo) {

			// The id is checked before posting, so events for other songs do no UI work.
			if (downloadInfo.getId()==song.getId()){
			CommonUtil.runOnUIThread(new Runnable() {
				@Override
				public void run() {
						refreshDownloadState(downloadInfo);
					   }
				    });
			     }
		}
		/**
		 * Only these four states set a label; any other state, downloading included, keeps the
		 * current text, which the progress callback replaces with a percentage.
		 */
		private void refreshDownloadState(DownloadInfo downloadInfo) {
			switch(downloadInfo.getState()) {
				case DownloadManager.STATE_PAUSED:
					tv_song_status.setText("暂停");
					break;
				case DownloadManager.STATE_WAITING:
					tv_song_status.setText("等待");
					break;
				case DownloadManager.STATE_DOWNLOADED:
					tv_song_status.setText("使用");
                    break;
				case DownloadManager.STATE_ERROR:
					tv_song_status.setText("重新下载");

					break;
			    default:
				    break;
			}

            // Runs after every switch branch, including the default.
            updateDbData(downloadInfo);
		}
        //更新下载状态
		private void updateDbData(DownloadInfo downloadInfo) {
			// Writes only the state and currentLength columns. A DbException is printed and
			// swallowed, so the label still changes when the write fails.
			try {
				HelloLiveDbHelper.getInstance().getDB().update(downloadInfo,
						"state","currentLength");
			} catch (DbException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onDownloadProgressChange(final DownloadInfo downloadInfo) {
			CommonUtil.runOnUIThread(new Runnable() {
				@Override
				public void run() {
					// Here the id check runs inside the posted task, so it uses whatever song the
					// row holds when the task runs.
					if (downloadInfo.getId()==song.getId()){
					long currentLength = downloadInfo.getCurrentLength();
					long totalLength = downloadInfo.getSize();
					LogUtil.e("SongAdapter", "CurrentLength:"+currentLength
							+"-----totalLength:"+totalLength);
					// 100f makes this float division. 512 of 2048 bytes gives 25.0 and shows 25%.
					// The int cast truncates, so 1023 of 2048 (49.95) shows 49%.
					double progress = 100f * currentLength/totalLength;
					tv_song_status.setText((int)progress + "%");
					            }
				     }
				});
		  }
		@Override
		public void onClick(View v) {
			if(v==tv_song_status){
				DownloadInfo downloadInfo =DownloadManager.getInstance()
						.getDownloadInfo(song);
				// No record yet: a new thread looks up the size and stores it on the song before
				// calling download, so the manager gets the song with its size set.
				if (downloadInfo == null){

					new Thread(new Runnable() {
						@Override
						public void run() {
							//下载
							song.setSize(GetFileSizeUtil.GetSize(song.getGqSrc()));
							DownloadManager.getInstance().download(song);
						}
					}).start();

				}else if (downloadInfo.getState()==DownloadManager.STATE_DOWNLOADED){
					//使用
					ac.returnData(song.getGqMc(),downloadInfo.getPath());
				}else if (downloadInfo.getState()==DownloadManager.STATE_DOWNLOADING
						||downloadInfo.getState()==DownloadManager.STATE_WAITING){
					// Downloading and waiting both pause; paused and every other state, error
					// included, call download again.
					DownloadManager.getInstance().pause(song);
				}else if (downloadInfo.getState()==DownloadManager.STATE_PAUSED){
					//继续下载
					DownloadManager.getInstance().download(song);
				}else {
					//下载
					DownloadManager.getInstance().download(song);
				}
			}
		}
	}

}
