/*
 * Hosts the main screen: a bottom navigation that switches five fragments in one container, and a
 * mini player bar that mirrors the music service. onCreate restores or creates the fragments and
 * binds the player service with a callback that updates the bar and the home fragment. It then
 * starts a host lookup whose success leads to the security setup, the remote configuration fetch
 * and the home and search content loads. A file passed in by the launching intent is kept in
 * startValues and queued once the service connects, or straight away when a new intent arrives.
 */
package com.garrodex.lemonmusic.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.one.security.Security;
import com.one.security.http.Http;
import com.one.yfoo.host.HostHelper;
import com.calvevan.yfoo.advertising.Pusher;
import com.garrodex.appupdate.util.TextUtil;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.Config;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.service.SimplerPlayCallback;
import com.garrodex.lemonmusic.ui.activity.PlayerActivity;
import com.garrodex.lemonmusic.ui.ai_music.AiCreateMusicHomeFragment;
import com.garrodex.lemonmusic.ui.base.MusicBaseActivity;
import com.garrodex.lemonmusic.ui.dialog.PlayQueueDialog;
import com.garrodex.lemonmusic.ui.download.DownloadFragment;
import com.garrodex.lemonmusic.ui.home.HomeFragment;
import com.garrodex.lemonmusic.ui.me.MeFragment;
import com.garrodex.lemonmusic.ui.search.SearchFragment;
import com.garrodex.lemonmusic.utils.BitmapUtils;
import com.garrodex.lemonmusic.utils.SettingUtils;
import com.garrodex.lemonmusic.utils.Utils;
import com.garrodex.lemonmusic.utils.XpDialogUtils;
import com.garrodex.lemonmusic.widget.MarqueeTextView;
import com.garrodex.lemonmusic.widget.PlayPauseView;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.io.File;

public class MainActivity extends MusicBaseActivity {
    private static final String TAG = "MainActivity";
    private ImageView mIvCover;
    private MarqueeTextView mTvTitle;
    private PlayPauseView mIvStartOrPause;
    private HomeFragment mHomeFragment;
    private SearchFragment mSearchFragment;
    private MeFragment mMeFragment;
    private DownloadFragment mDownloadFragment;
    private Fragment mCurrentFragment = null;
    /**
     * Path of a file handed in by the launching intent; empty means nothing is pending, and
     * startValuesPlay clears it once used.
     */
    private String startValues = "";
    private AiCreateMusicHomeFragment aiCreateMusicHomeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //实例化Fragment
        if (savedInstanceState != null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment) {
                    mHomeFragment = (HomeFragment) f;
                } else if (f instanceof SearchFragment) {
                    mSearchFragment = (SearchFragment) f;
                } else if (f instanceof MeFragment) {
                    mMeFragment = (MeFragment) f;
                } else if (f instanceof DownloadFragment) {
                    mDownloadFragment = (DownloadFragment) f;
                } else if (f instanceof AiCreateMusicHomeFragment) {
                    aiCreateMusicHomeFragment = (AiCreateMusicHomeFragment) f;
                }
                if (f.getId() == R.id.frameLayout && !f.isHidden()) {
                    mCurrentFragment = f;
                }
            }
        }
        // Home and search are always created because the player callbacks and initUpDate call into
        // them directly; the other three are created only when first selected.
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
        }
        if (mSearchFragment == null) {
            mSearchFragment = new SearchFragment();
        }

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.main_bg_color));
        // Home is added only on a fresh start; after recreation the restored visible fragment
        // stays in place.
        if (mCurrentFragment == null) {
            startFragmentAdd(mHomeFragment);
        }

        BottomNavigationView mNav = findViewById(R.id.nav);
        mNav.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.actionAiMusic:
                    if (aiCreateMusicHomeFragment == null) {
                        aiCreateMusicHomeFragment = new AiCreateMusicHomeFragment();
                    }
                    startFragmentAdd(aiCreateMusicHomeFragment);
                    break;
                case R.id.actionDownload:
                    if (mDownloadFragment == null) {
                        mDownloadFragment = new DownloadFragment();
                    }
                    startFragmentAdd(mDownloadFragment);
                    break;
                case R.id.actionHome:
                    if (mHomeFragment == null) {
                        mHomeFragment = new HomeFragment();
                    }
                    startFragmentAdd(mHomeFragment);
                    break;
                case R.id.actionMe:
                    if (mMeFragment == null) {
                        mMeFragment = new MeFragment();
                    }
                    startFragmentAdd(mMeFragment);
                    break;
                case R.id.actionSearch:
                    if (mSearchFragment == null) {
                        mSearchFragment = new SearchFragment();
                    }
                    startFragmentAdd(mSearchFragment);
                    break;
            }
            return true;
        });

        initService();
        // These callbacks keep the mini bar and the home fragment in step with playback.
        bindService(new PlayerConnection(new SimplerPlayCallback() {
            @Override
            public void onGetCoverFinish(Bitmap coverBitmap) {
                if (mIvCover == null) return;
                // The scaled cover may be null; the bar then shows the bundled default image, but
                // the home fragment still receives the null.
                Bitmap newBitmap = BitmapUtils.zoomBitmap(coverBitmap, 300);
                if (newBitmap == null) {
                    mIvCover.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.player_cover));
                } else {
                    mIvCover.setImageBitmap(newBitmap);
                }
                mHomeFragment.setCover(newBitmap);
            }

            @Override
            public void onStart(Music music) {
                String singerAndName = music.getSinger() + " - " + music.getSongName();
                mTvTitle.setText(singerAndName);
                startAnimator();
                mIvStartOrPause.play();
                mHomeFragment.setPlayState(true);
                mHomeFragment.startAnimator();
                mHomeFragment.setPlayTitle(singerAndName);
            }

            @Override
            public void onContinue() {
                continueAnimator();
                mIvStartOrPause.play();
                mHomeFragment.setPlayState(true);
                mHomeFragment.continueAnimator();
            }

            @Override
            public void onPause() {
                pauseAnimator();
                mIvStartOrPause.pause();
                mHomeFragment.setPlayState(false);
                mHomeFragment.pauseAnimator();
            }

            @Override
            public void onStop() {
                stopAnimator();
                mIvStartOrPause.pause();
                mHomeFragment.setPlayState(false);
                mHomeFragment.stopAnimator();
            }

            @Override
            public void onPlayState(int state) {
                // 1 表示正在播放
                if (state == 1) {
                    startAnimator();
                    if (mIvStartOrPause != null) {
                        mIvStartOrPause.play();
                    }
                }
            }
        }) {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                super.onServiceConnected(name, service);
                Music info = MusicBinder.getInstance().getMusic();
                if (info != null) {
                    String singerAndName = info.getSinger() + " - " + info.getSongName();
                    mTvTitle.setText(singerAndName);
                }
                startValuesPlay();
            }
        });

        initMusicPlayBar();

        initHost();
        // The first-launch flag defaults to true, so the battery prompt is skipped on the very
        // first launch and checked on later ones; the flag is written false after the check.
        if (!SettingUtils.getBooleanSetting("是否首次打开", true)) {
            isIgnoringBatteryOptimizations();
        }
        SettingUtils.putBooleanSetting("是否首次打开", false);
        getStartValues();
    }

    /**
     * On API 23 and above, prompts only when the app is not yet exempt from battery optimisation;
     * below 23 nothing happens.
     */
    private void isIgnoringBatteryOptimizations() {
        PowerManager pManager = ((PowerManager) this.getSystemService(POWER_SERVICE));
        if (Build.VERSION.SDK_INT >= 23) {
            if (!pManager.isIgnoringBatteryOptimizations(getPackageName())) {//判断是否已忽略电池优化
                XpDialogUtils.showHintDialog(this, "温馨提示", "当前未开启电池优化可能无法后台播放,是否前往设置开启?", () -> {
//                    开启电池优化
                    Utils.openBatteryActivity(this);
//                    尝试加入相关权限
                    Utils.ignoreBatteryOptimization(this);
                });
            }
        }
    }

    private void initHost() {
        // On success this replaces Config.HOST, sets up and starts the advert pusher, builds
        // Config.MainUrl from the new host and runs the security setup. Failure is only logged, so
        // none of that later setup runs.
        HostHelper.start(this, Config.HOST, new HostHelper.TestCall() {
            @Override
            public void succeed(String s) {
                Log.d(TAG, "succeed host: " + s);
                Config.HOST = s;
                Pusher.getInstance().setHost("http://ads-host.example");
                Pusher.getInstance().init(0L, MainActivity.this);
                Pusher.getInstance().takeAdverts();
                Config.MainUrl = "http://lemonMusic." + Config.HOST;
                initOneHttp();
            }

            @Override
            public void fialed(String s) {
                Log.d(TAG, "fialed " + s);
            }
        });
    }

    /**
     * A non-empty string extra is only logged. Otherwise the intent's data URI is resolved to a
     * file path with Utils.getPath and kept for startValuesPlay. Any exception is printed and
     * leaves startValues as it was.
     */
    private void getStartValues() {
        try {
            Intent intent = getIntent();
            String start = intent.getStringExtra("参数");
            if (start != null && !start.equals("")) {
                Log.d(TAG, "参数:" + start);
            } else {
                Log.d(TAG, "getDataString: " + intent.getDataString());
                Uri uri = intent.getData();
                Log.e(TAG, "onActivityResult: uri=" + uri);
                String getNext = Utils.getPath(this, uri);
                Log.e(TAG, "filepath: " + getNext);
                startValues = getNext;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Under launchMode singleTask a file opened while the app runs arrives here, not in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getStartValues read this new intent instead of the one that started the
        // activity.
        setIntent(intent);
        getStartValues();
        startValuesPlay();
    }

    /**
     * An empty startValues means there is no pending file from the intent, so nothing is queued.
     */
    private void startValuesPlay() {
        if (TextUtils.isEmpty(startValues)) {
            return;
        }
        // Cleared before anything else, so the same file is not queued twice if this method runs
        // again.
        File file = new File(startValues);
        startValues = "";
        Music music = new Music();
        String name = file.getName();
        // Only a name with exactly one hyphen is split. "Singer-Song.mp3" gives singer "Singer"
        // and song "Song.mp3" before suffix filtering. "A-B-C.mp3", with three parts, or a name
        // with no hyphen keeps the whole name as the song and gets the unknown-singer placeholder.
        String[] split = name.split("-");
        String songName;
        String singer;
        if (split.length != 2) {
            singer = "<unknown>";
            songName = name;
        } else {
            singer = split[0];
            songName = split[1];
        }
        songName = TextUtil.FilteringSuffix(songName);
        singer = TextUtil.FilteringSuffix(singer);
        String path = file.getPath();
        // The cover path is the image cache directory followed by the full file name, extension
        // included; both cover fields get this same value.
        String coverUrl = Config.imageCacheDir + name;

        music.setSinger(singer);
        music.setSongName(songName);
        music.setCoverUrl(coverUrl);
        music.setCoverUrl2(coverUrl);
        music.setPath(path);
        music.setType(10);
        // Inserts the entry at one past the current play index, directly after the current track,
        // then opens the player screen.
        MusicBinder.getInstance().addPlayList(MusicBinder.getInstance().getCurrentPlayIndex() + 1, music);
        startActivity(new Intent(MainActivity.this, PlayerActivity.class));
    }

    final void initOneHttp() {
        // initUpDate touches fragments and views, so the callback from the security init hands it
        // to the UI thread.
        Security.getInstance().init(MainActivity.this, () -> {
            runOnUiThread(this::initUpDate);
        });
    }

    public void initUpDate() {
        Log.d(TAG, "initUpDate: " + Config.MainUrl);
        Http http = new Http();
        // The response body is decrypted first; an empty result ends with a failure toast and no
        // content load.
        http.getCallUi(Config.MainUrl, (isFinish, data) -> {
            String result = data.getSrc();
            result = Security.getInstance().getEncrypt().decrypt(result);
            if (result.isEmpty()) {
                Toast2("初始化失败");
                return;
            }
            try {
                // A false result from Config.init is only logged and loading goes on. Any
                // exception from here to the end of the block shows the same failure toast.
                boolean index = Config.init(MainActivity.this, result);
                if (!index) {
                    Log.d(TAG, "initPlugin");
                }
                // mHomeFragment and mSearchFragment are never null here, because onCreate always
                // creates them.
                mHomeFragment.getKuWoSongList();
                mHomeFragment.getKuWoNoBreak();
                mHomeFragment.loadAd(Config.isShowAd);
                mSearchFragment.loadAppPromotion();
            } catch (Exception e) {
                System.out.println("首页初始化: " + e);
                Toast2("初始化失败");
            }
        });
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false leaves every menu item unhandled by this activity.
        return false;
    }

    @Override
    public void onBackPressed() {
        // While the download fragment reports its check state, back calls batchSelect instead of
        // leaving the activity.
        if (mDownloadFragment != null && mDownloadFragment.isCheckState()) {
            mDownloadFragment.batchSelect();
            return;
        }
        super.onBackPressed();
    }

    private void initMusicPlayBar() {
        BlurView blurView = findViewById(R.id.blurView);
        // The blur samples the content root behind the bar and redraws on its own, because auto
        // update is on.
        float radius = 20f;
        //Set up blur view
        View decorView = getWindow().getDecorView();
        //ViewGroup you want to start blur from. Choose root as close to BlurView in hierarchy as possible.
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        //Optional:
        //Set drawable to draw in the beginning of each blurred frame.
        //Can be used in case your layout has a lot of transparent space and your content
        //gets a too low alpha value after blur is applied.
        Drawable windowBackground = decorView.getBackground();
        //Choose a blur algorithm. We recommend FastBlur or RenderScriptBlur
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setBlurRadius(radius)
                .setBlurAutoUpdate(true)
                .setHasFixedTransformationMatrix(true); // Or false if it's in ListView/RecyclerView/ScrollView
        // A tap anywhere on the bar that no child control handles opens the full player.
        blurView.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, PlayerActivity.class)));

        mIvStartOrPause = findViewById(R.id.ivStartOrPause);
        mIvStartOrPause.setOnClickListener(view -> MusicBinder.getInstance().playOrPause());

        ImageView ivPlayList = findViewById(R.id.ivPlayList);
        ivPlayList.setOnClickListener(view -> new PlayQueueDialog(MainActivity.this, MusicBinder.getInstance().getCurrentPlayQueue()).showDialog());

        mIvCover = findViewById(R.id.ivCover);
        // Passes a value of 30000 and the cover view to the inherited setAnimator, which the
        // start, pause and stop animator calls in the callbacks build on.
        setAnimator(30000, mIvCover);

        mTvTitle = findViewById(R.id.tvTitle);

        // A null track from getMusic throws here; any exception falls back to the app name as the
        // title and leaves the cover as it was already set.
        try {
            Bitmap bitmap = BitmapUtils.zoomBitmap(MusicBinder.getInstance().getCoverBitmap(), 300);
            mIvCover.setImageBitmap(bitmap);

            Music musicInfo = MusicBinder.getInstance().getMusic();
            String singerAndName = musicInfo.getSinger() + " - " + musicInfo.getSongName();
            mTvTitle.setText(singerAndName);
        } catch (Exception e) {
            mTvTitle.setText(getResources().getString(R.string.app_name));
        }
    }

    //隐藏、显示Fragment实现Fragment的切换
    private void startFragmentAdd(Fragment targetFragment) {
        // The first call adds the target and makes it current, so the equality check below then
        // skips. Later calls hide the current fragment and either add or show the target.
        // Selecting the current fragment again commits nothing.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //判断被切换的Fragment是否已经添加过
        if (mCurrentFragment == null) {
            //没有添加过，则添加进去
            transaction.add(R.id.frameLayout, targetFragment).commit();
            mCurrentFragment = targetFragment;
        }
        if (mCurrentFragment != targetFragment) {
            //判断目标Fragment是否已经add过
            if (!targetFragment.isAdded()) {
                //没有add过，则隐藏当前Fragment，add目标Fragment
                transaction.hide(mCurrentFragment).add(R.id.frameLayout, targetFragment).commit();
            } else {
                //目标Fragment已经add过，则隐藏当前Fragment，show目标Fragment
                transaction.hide(mCurrentFragment).show(targetFragment).commit();
            }
            mCurrentFragment = targetFragment;
        }
    }
}
