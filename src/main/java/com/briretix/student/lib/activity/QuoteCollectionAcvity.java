/*
 * Lets the user pick a file from a recent-files tab or a file-browse tab and quote it. The finish
 * button works only on the recent tab when an item is checked. If a Q&A entry came in the intent,
 * the file is saved locally and sent as a reply to that thread. Otherwise the file is broadcast as
 * "checked_collection". The Q&A entry and its flag are static, so other classes can read them
 * while this screen is open, and onDestroy clears them together with ZyFragmentNew.quote.
 */
package com.briretix.student.lib.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.fragment.FileBrowseFragment;
import com.briretix.student.lib.fragment.RecentCollectionFragment;
import com.briretix.student.lib.fragment.ZyFragmentNew;
import com.briretix.student.lib.model.CommonFileEntity;
import com.briretix.student.lib.model.QAListEntity;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.util.FileUtil;
import com.briretix.student.lib.util.ToastUtil;

public class QuoteCollectionAcvity extends BaseActivity implements
    View.OnClickListener {

  public static final String HOMEWORK_QUOTE = "homework_quote";
  public static final String FINISH_QUOTE = "finish_quote";
  public static final String EXTRA_QA = "qa";
  /**
   * Set to true only when the intent carries a Q&A entry. Reset in onDestroy, so it reflects the
   * instance that is open now.
   */
  public static boolean isQaQuote = false;
  public static QAListEntity qaEntity;
  TextView finishTv;
  ImageView recentIv;
  TextView recentTv;
  ImageView browseIv;
  TextView browseTv;
  BroadcastReceiver receiver;
  String recentTag = "recentTag";
  RecentCollectionFragment recentFragment;
  FileBrowseFragment fileBrowseFragment;
  String fileBrowseTag = "fileBrowseTag";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    qaEntity = (QAListEntity) getIntent().getSerializableExtra(EXTRA_QA);
    if (qaEntity != null) {
      isQaQuote = true;
    }
    if (appLike.isPad()) {
      setRequestedOrientation(
          ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    } else {
      setRequestedOrientation(
          ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    setContentView(R.layout.quote_zy_layout);
    initView();
    initBroadCast();
  }

  private void initView() {
    finishTv = (TextView) findViewById(R.id.finish);
    recentIv = (ImageView) findViewById(R.id.recent_iv);
    recentTv = (TextView) findViewById(R.id.recent_tv);
    browseIv = (ImageView) findViewById(R.id.browse_iv);
    browseTv = (TextView) findViewById(R.id.browse_tv);
    findViewById(R.id.finish_iv).setOnClickListener(this);
    finishTv.setOnClickListener(this);
    findViewById(R.id.recent_layout).setOnClickListener(this);
    findViewById(R.id.browse_layout).setOnClickListener(this);
    // The recent tab is shown first on every create.
    navigateFragment(R.id.recent_layout);
  }

  /**
   * Any holder of P_online can close this screen by broadcasting FINISH_QUOTE. The receiver is
   * unregistered in onDestroy.
   */
  private void initBroadCast() {
    receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        if (FINISH_QUOTE.equals(intent.getAction())) {
          finish();
        }
      }
    };
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(FINISH_QUOTE);
    registerReceiver(receiver, intentFilter, "com.briretix" +
        ".P_online", null);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.finish_iv:
        finish();
        break;
      case R.id.finish:
        CommonFileEntity entity = null;
        // An item counts only when the recent tab is visible and its adapter has a checked
        // position of 0 or more. From the browse tab, entity stays null and the choose-file tip is
        // shown.
        if (recentFragment != null && recentFragment.isVisible() && recentFragment
            .quoteAdapter.checkedPosition >= 0) {
          entity = recentFragment.localDataList.get(recentFragment
              .quoteAdapter.checkedPosition);
        }


        // A Q&A quote replies to the thread; otherwise the chosen file goes back to the caller as
        // a broadcast. In both cases the screen then closes.
        if (qaEntity != null && entity != null) {
          quoteQaFile(entity);
          finish();
        } else if (entity != null) {
          sendData(entity);
          finish();
        } else {
          ToastUtil.showShort(this, R.string.choose_file);
        }
        break;
      case R.id.recent_layout:
        navigateFragment(v.getId());
        break;
      case R.id.browse_layout:
        navigateFragment(v.getId());
        break;
    }
  }

  /**
   * 导航fragment
   *
   * @param id 被点击的导航按钮id
   */
  private void navigateFragment(int id) {
    // Colours the tab first, then hides both fragments. The chosen fragment is added on its first
    // use and then shown, so each fragment is created once and later only hidden and shown.
    setChecked(id);
    unCheckAll();
    if (id == R.id.recent_layout) {
      if (recentFragment == null) {
        recentFragment = new RecentCollectionFragment();
        getFragmentManager().beginTransaction().add(
            R.id.collection_container, recentFragment, recentTag)
            .commit();
      }
      getFragmentManager().beginTransaction().show(recentFragment)
          .commit();
    } else {
      if (fileBrowseFragment == null) {
        fileBrowseFragment = new FileBrowseFragment();
        getFragmentManager().beginTransaction().add(
            R.id.collection_container, fileBrowseFragment,
            fileBrowseTag).commit();
      }
      getFragmentManager().beginTransaction().show(fileBrowseFragment)
          .commit();
    }
  }

  /**
   * 隐藏所有fragment
   */
  private void unCheckAll() {
    // References are looked up again by tag each time, so after the activity is recreated the
    // fields point to the fragments the FragmentManager restored, not stale or null ones.
    recentFragment = (RecentCollectionFragment) getFragmentManager()
        .findFragmentByTag(recentTag);
    fileBrowseFragment = (FileBrowseFragment) getFragmentManager()
        .findFragmentByTag(fileBrowseTag);
    if (recentFragment != null && recentFragment.isVisible()) {
      getFragmentManager().beginTransaction().hide(recentFragment)
          .commit();
    }
    if (fileBrowseFragment != null && fileBrowseFragment.isVisible()) {
      getFragmentManager().beginTransaction().hide(fileBrowseFragment)
          .commit();
    }
  }

  /**
   * 根据是否可发送设置完成按钮颜色
   *
   * @param flag 是否可发送
   */
  public void setCanSend(boolean flag) {
    finishTv.setTextColor(flag ? getResources().getColor(R.color
        .green_navigation_t) : getResources().getColor(R.color
        .collection_grey));
  }

  /**
   * 导航按钮被点击时设置颜色
   *
   * @param id 被点击的导航按钮id
   */
  private void setChecked(int id) {
    if (id == R.id.recent_layout) {
      recentIv.setColorFilter(ContextCompat.getColor(mContext, R.color.quote_nav_selected));
      recentTv.setTextColor(ContextCompat.getColor(mContext, R.color.quote_nav_selected));
      browseIv.setColorFilter(ContextCompat.getColor(mContext, R.color.quote_nav_normal));
      browseTv.setTextColor(ContextCompat.getColor(mContext, R.color.quote_nav_normal));
      // The finish button is hidden on the browse tab because a file can only be picked from the
      // recent tab.
      finishTv.setVisibility(View.VISIBLE);
    } else {
      recentIv.setColorFilter(ContextCompat.getColor(mContext, R.color.quote_nav_normal));
      recentTv.setTextColor(ContextCompat.getColor(mContext, R.color.quote_nav_normal));
      browseIv.setColorFilter(ContextCompat.getColor(mContext, R.color.quote_nav_selected));
      browseTv.setTextColor(ContextCompat.getColor(mContext, R.color.quote_nav_selected));
      finishTv.setVisibility(View.INVISIBLE);
    }
  }

  private void sendData(CommonFileEntity file) {
    // Sent with the file as the "collection" extra, and only receivers holding P_online get it.
    mContext.sendBroadcast(new Intent("checked_collection").putExtra
        ("collection", file), "com.briretix" +
        ".P_online");
  }

  private void quoteQaFile(CommonFileEntity entity) {
    if (qaEntity != null) {
      FileUtil.getInstance().saveLocalFile(this,
          entity, AppLike.getAppLike());
      // Sends the user's token, the Q&A thread id and the file's own id. The file is first saved
      // locally through FileUtil.
      DataService.getService().replyQuoteFile(appLike
          .getToken(), qaEntity.getThread().getId(), entity.getMyId());
    } else {
      ToastUtil.showShort(mContext, R.string.quote_error);
    }
  }

  @Override
  protected void onDestroy() {
    // Clears the static quote state so the next screen does not see this one's Q&A entry.
    isQaQuote = false;
    qaEntity = null;
    ZyFragmentNew.quote = false;
    if (receiver != null) {
      unregisterReceiver(receiver);
    }
    super.onDestroy();
  }
}
