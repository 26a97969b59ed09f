/*
 * Keeps a static reference to the running Application and sets up the shared Universal Image
 * Loader once at startup. The reference is stored both in the constructor and in onCreate, and the
 * static getters hand it to code that has no Context of its own. The image loader is configured
 * and initialised in onCreate, before any screen asks it for images. getAdapterImageOptions builds
 * one lazily cached set of display options for list adapters.
 */
package com.quabefen.zinzuda.villaage;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class JijudaGamApplication extends Application {

	private DisplayImageOptions adapterImageOptions;
	public static JijudaGamApplication application;
	
	@Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes kept in secondary dex files can
        // be loaded by the rest of startup.
        MultiDex.install(this);
    }
	
	public JijudaGamApplication() {
		application = this;
	}
	
	private ImageLoader imageLoader;

	@Override
	public void onCreate() {
		super.onCreate();
    	application = this;
    	// Initialize com.nostra13.universalimageloader.core.ImageLoader
    	// You can use it for loading as any image in the application
    	imageLoader = ImageLoader.getInstance();

        // Create global configuration and initialize ImageLoader with this configuration
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();

        // The configuration runs loader threads below normal priority, keeps one size of each
        // image in memory, names disc-cache files by an MD5 hash and serves the most recently
        // queued request first.
        imageLoader.init(config);
	}
	
	/**
	 * Returns whatever instance was last stored; it is null only before the constructor has run.
	 */
	public static synchronized JijudaGamApplication getInstance () {
        return application;
    }
	
	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	
	//HELPER FUNCTIONS
	public static JijudaGamApplication getApp() {
		// If nothing is stored yet, a new instance is constructed, and its constructor also
		// assigns application.
		if (application == null) {
			application = new JijudaGamApplication();
		}
		return application;
	}

	public static Context getAppContext(){
		// Same lookup as getApp, returned typed as a Context.
		if (application == null) {
			application = new JijudaGamApplication();
		}
		return application;
	}
	
	public DisplayImageOptions getAdapterImageOptions(int ImageDefault) {
		// The options are built only on the first call, with corners rounded at radius 4, so every
		// later call gets that first ImageDefault. For example, a first call with drawable A and a
		// second with drawable B both show A.
		if (adapterImageOptions == null) {
			adapterImageOptions = new DisplayImageOptions.Builder()
		    .displayer(new RoundedBitmapDisplayer(4))
		    .showStubImage(ImageDefault)
			.showImageForEmptyUri(ImageDefault)
			.showImageOnFail(ImageDefault)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.build();
		}
		return adapterImageOptions;
	}
}
