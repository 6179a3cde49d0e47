/*
 * Builds and holds the object graph for the chat app: a networking stack, user info, a JSON
 * parser, a socket client, a relationship list and an album selection config. Each of these is
 * created on first use and then reused for the life of the component. Getters pull their inputs
 * from other getters, so the first request for the HTTP manager builds cookie storage, cookie jar,
 * interceptors, client and Retrofit in nested order. The component injects ChatApp and hands out a
 * child builder whose components in turn build per-activity components. Those activity components
 * inject fresh adapters on every call plus the shared values from the enclosing instance.
 */
package com.pelnono.chat;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.pelnono.base.AppMembersInjector;
import com.pelnono.base.hilt.CommonModule;
import com.pelnono.base.hilt.CookieJarFactory;
import com.pelnono.base.hilt.CookiePersistorFactory;
import com.pelnono.base.hilt.GsonFactory;
import com.pelnono.base.hilt.HeaderInterceptorFactory;
import com.pelnono.base.hilt.HttpManager;
import com.pelnono.base.hilt.LoggingInterceptorFactory;
import com.pelnono.base.hilt.NetworkModule;
import com.pelnono.base.hilt.OkHttpClientFactory;
import com.pelnono.base.hilt.RetrofitFactory;
import com.pelnono.base.hilt.UserInfoFactory;
import com.pelnono.base.model.GetUserInfo;
import com.pelnono.chat.ui.ChatHomeActivity;
import com.pelnono.im.hilt.SocketModule;
import com.pelnono.im.hilt.SocketModule_ProvideNettyTcpClient$lib_socket_releaseFactory;
import com.pelnono.im.netty.NettyTcpClient;
import com.pelnono.imbase.adapter.ChatHistoryAlbumAdapter;
import com.pelnono.imbase.adapter.MapSharingUserListAdapter;
import com.pelnono.imbase.adapter.MsgLogAdapter;
import com.pelnono.imbase.ui.activity.BaseHomeActivity;
import com.pelnono.imbase.ui.activity.BaseHomeActivity_MembersInjector;
import com.pelnono.imbase.ui.activity.ChatHistoryAlbumActivity;
import com.pelnono.imbase.ui.activity.ChatHistoryAlbumActivity_MembersInjector;
import com.pelnono.imbase.ui.activity.ChatSettingActivity;
import com.pelnono.imbase.ui.activity.MapShareLocationActivity;
import com.pelnono.imbase.ui.activity.MapShareLocationActivity_MembersInjector;
import com.pelnono.imbase.ui.activity.ShowBigMediaActivity;
import com.pelnono.imbase.ui.activity.ShowBigMediaActivity_MembersInjector;
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity;
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity_MembersInjector;
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity;
import com.pelnono.media.adapter.AlbumBaseAdapter;
import com.pelnono.media.adapter.AlbumPickerAdapter;
import com.pelnono.media.adapter.AlbumPreviewAdapter;
import com.pelnono.media.adapter.GallerySimplePreviewAdapter;
import com.pelnono.media.album.SelectionConfig;
import com.pelnono.media.album.SelectionConfigFactory;
import com.pelnono.media.album.SelectionConfigProvider;
import com.pelnono.media.ui.AlbumPickerActivity;
import com.pelnono.media.ui.AlbumPickerActivity_MembersInjector;
import com.pelnono.media.ui.AlbumPreviewActivity;
import com.pelnono.media.ui.AlbumPreviewActivity_MembersInjector;
import com.pelnono.media.ui.AlbumSelectedActivity;
import com.pelnono.media.ui.AlbumSelectedActivity_MembersInjector;
import com.pelnono.media.ui.GallerySimplePreviewActivity;
import com.pelnono.media.ui.GallerySimplePreviewActivity_MembersInjector;
import com.pelnono.media.ui.SeeAllVideoActivity;
import com.pelnono.media.ui.SeeAllVideoActivity_MembersInjector;
import com.pelnono.media.ui.SeeVideoActivity;
import com.pelnono.media.ui.SeeVideoActivity_MembersInjector;
import com.pelnono.user.db.table.UserRelationshipTable;
import com.pelnono.user.relationship.RelationshipListFactory;
import com.pelnono.user.relationship.UserRelationshipListProvider;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import i.v;
import i.y;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import retrofit2.Retrofit;

/**
 * The constructor is private, so instances come only from Builder; every memoized field belongs to
 * one instance, so two separately built components share no objects.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerChatComponent extends ChatComponent {
  // Holds the ApplicationContextModule despite its name; its Context is what the cookie persistor
  // is created from.
  private final ApplicationContextModule chatModule;

  // NetworkModule handed to every HTTP-related factory: persistor, cookie jar, both interceptors,
  // client and Retrofit.
  private final NetworkModule hiltModule;

  // CommonModule, read only by getUserInfo and getGson.
  private final CommonModule contextModule;

  private final SocketModule socketModule;

  // Read only by getArrayListOfUserRelationship.
  private final RelationshipListFactory relationshipListFactory;

  // Read only by getSelectionConfig.
  private final SelectionConfigFactory selectionConfigFactory;

  // Each holder starts as its own MemoizedSentinel and is replaced once by the built object.
  // Volatile lets the unlocked first read in a getter see an instance fully built by another
  // thread, and the distinct sentinel objects double as per-field locks.
  private volatile Object sharedPrefsCookiePersistor = new MemoizedSentinel();

  private volatile Object cookieJar = new MemoizedSentinel();

  private volatile Object loggingInterceptor = new MemoizedSentinel();

  private volatile Object networkInterceptor = new MemoizedSentinel();

  private volatile Object okHttpClient = new MemoizedSentinel();

  private volatile Object retrofit = new MemoizedSentinel();

  // Holds the HttpManager even though the field is named appRepository.
  private volatile Object appRepository = new MemoizedSentinel();

  private volatile Object getUserInfo = new MemoizedSentinel();

  private volatile Object getGson = new MemoizedSentinel();

  private volatile Object nettyTcpClient = new MemoizedSentinel();

  private volatile Object userRelationshipListImpl = new MemoizedSentinel();

  private volatile Object selectionConfig = new MemoizedSentinel();

  // Only stores the modules; nothing is built until a getter is first called.
  private DaggerChatComponent(ApplicationContextModule chatModuleParam, CommonModule contextModuleParam, SelectionConfigFactory selectionConfigFactoryParam, NetworkModule hiltModuleParam, SocketModule socketModuleParam, RelationshipListFactory relationshipListFactoryParam) {
    this.chatModule = chatModuleParam;
    this.hiltModule = hiltModuleParam;
    this.contextModule = contextModuleParam;
    this.socketModule = socketModuleParam;
    this.relationshipListFactory = relationshipListFactoryParam;
    this.selectionConfigFactory = selectionConfigFactoryParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  // Each getter creates its instance once, double-checked against the sentinel.
  private SharedPrefsCookiePersistor getSharedPrefsCookiePersistor() {
    Object local = sharedPrefsCookiePersistor;
    if (local instanceof MemoizedSentinel) {
      // The lock is the sentinel object itself, so threads contend only while this one value is
      // being built; once the field is replaced, later callers skip the lock entirely.
      synchronized (local) {
        // Re-read under the lock because another thread may have finished building the value while
        // this one waited; building again would hand different callers two different persistors.
        local = sharedPrefsCookiePersistor;
        if (local instanceof MemoizedSentinel) {
          local = CookiePersistorFactory.create(hiltModule, ApplicationContextModule_ProvideContextFactory.provideContext(chatModule));
          // reentrantCheck returns the new value while the field still holds the sentinel. It
          // throws if the field had meanwhile been set to a different instance, which can only
          // happen if this getter re-entered itself during creation.
          sharedPrefsCookiePersistor = DoubleCheck.reentrantCheck(sharedPrefsCookiePersistor, local);
        }
      }
    }
    return (SharedPrefsCookiePersistor) local;
  }

  private PersistentCookieJar getPersistentCookieJar() {
    Object local = cookieJar;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = cookieJar;
        if (local instanceof MemoizedSentinel) {
          // Calls the persistor getter while holding this field's lock; nesting always runs from
          // jar to persistor, never the reverse, so the two locks are taken in one order.
          local = CookieJarFactory.create(hiltModule, getSharedPrefsCookiePersistor());
          cookieJar = DoubleCheck.reentrantCheck(cookieJar, local);
        }
      }
    }
    return (PersistentCookieJar) local;
  }

  private i.j0.a getInterceptor() {
    Object local = loggingInterceptor;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = loggingInterceptor;
        if (local instanceof MemoizedSentinel) {
          local = LoggingInterceptorFactory.create(hiltModule);
          loggingInterceptor = DoubleCheck.reentrantCheck(loggingInterceptor, local);
        }
      }
    }
    return (i.j0.a) local;
  }

  private v getInterceptor2() {
    Object local = networkInterceptor;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = networkInterceptor;
        if (local instanceof MemoizedSentinel) {
          local = HeaderInterceptorFactory.create(hiltModule);
          networkInterceptor = DoubleCheck.reentrantCheck(networkInterceptor, local);
        }
      }
    }
    return (v) local;
  }

  private y getOkHttpClient() {
    Object local = okHttpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = okHttpClient;
        if (local instanceof MemoizedSentinel) {
          // The client pulls in both interceptors and the cookie jar; the jar returned here is the
          // same object later passed to HttpManager.
          local = OkHttpClientFactory.create(hiltModule, getInterceptor(), getInterceptor2(), getPersistentCookieJar());
          okHttpClient = DoubleCheck.reentrantCheck(okHttpClient, local);
        }
      }
    }
    return (y) local;
  }

  private Retrofit getRetrofit() {
    Object local = retrofit;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = retrofit;
        if (local instanceof MemoizedSentinel) {
          // Retrofit is built over the memoized client, so code using either one shares a single
          // client and cookie jar.
          local = RetrofitFactory.create(hiltModule, getOkHttpClient());
          retrofit = DoubleCheck.reentrantCheck(retrofit, local);
        }
      }
    }
    return (Retrofit) local;
  }

  private HttpManager getHttpManager() {
    Object local = appRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appRepository;
        if (local instanceof MemoizedSentinel) {
          // On a fresh component this builds the persistor, then the jar using it, then the
          // client, whose getPersistentCookieJar call returns the jar just built, then Retrofit,
          // whose getOkHttpClient call returns the client just built; each of the four objects is
          // created once although it is reached by two or three paths.
          local = new HttpManager(getSharedPrefsCookiePersistor(), getPersistentCookieJar(), getOkHttpClient(), getRetrofit());
          appRepository = DoubleCheck.reentrantCheck(appRepository, local);
        }
      }
    }
    return (HttpManager) local;
  }

  private GetUserInfo getUserInfo() {
    Object local = getUserInfo;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = getUserInfo;
        if (local instanceof MemoizedSentinel) {
          // Depends only on the CommonModule; no other getter is consulted, so it can be built
          // before or without the HTTP chain.
          local = UserInfoFactory.create(contextModule);
          getUserInfo = DoubleCheck.reentrantCheck(getUserInfo, local);
        }
      }
    }
    return (GetUserInfo) local;
  }

  private Gson getGson() {
    Object local = getGson;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = getGson;
        if (local instanceof MemoizedSentinel) {
          local = GsonFactory.create(contextModule);
          getGson = DoubleCheck.reentrantCheck(getGson, local);
        }
      }
    }
    return (Gson) local;
  }

  private NettyTcpClient getNettyTcpClient() {
    Object local = nettyTcpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = nettyTcpClient;
        if (local instanceof MemoizedSentinel) {
          // The same NettyTcpClient instance is injected into ChatApp and into every home
          // activity.
          local = SocketModule_ProvideNettyTcpClient$lib_socket_releaseFactory.provideNettyTcpClient$lib_socket_release(socketModule);
          nettyTcpClient = DoubleCheck.reentrantCheck(nettyTcpClient, local);
        }
      }
    }
    return (NettyTcpClient) local;
  }

  private ArrayList<UserRelationshipTable> getArrayListOfUserRelationship() {
    Object local = userRelationshipListImpl;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = userRelationshipListImpl;
        if (local instanceof MemoizedSentinel) {
          // The returned ArrayList is stored and handed out as is, so every select-friend activity
          // receives the same list object, and changes one activity makes to it are seen by the
          // others and by later injections.
          local = UserRelationshipListProvider.provideUserRelationships(relationshipListFactory);
          userRelationshipListImpl = DoubleCheck.reentrantCheck(userRelationshipListImpl, local);
        }
      }
    }
    return (ArrayList<UserRelationshipTable>) local;
  }

  private SelectionConfig getSelectionConfig() {
    Object local = selectionConfig;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = selectionConfig;
        if (local instanceof MemoizedSentinel) {
          // One SelectionConfig instance serves AlbumPreviewActivity, GallerySimplePreviewActivity
          // and SeeVideoActivity.
          local = SelectionConfigProvider.provideSelectionConfig(selectionConfigFactory);
          selectionConfig = DoubleCheck.reentrantCheck(selectionConfig, local);
        }
      }
    }
    return (SelectionConfig) local;
  }

  @Override
  public void inject(ChatApp app) {
    injectChatApp(app);
  }

  // Fills ChatApp's members in order; the first call builds the whole HTTP chain through
  // getHttpManager, then user info, Gson and the socket client, while any later call reuses the
  // same instances.
  private ChatApp injectChatApp(ChatApp instance) {
    AppMembersInjector.injectHttpManager(instance, getHttpManager());
    AppMembersInjector.injectUserInfo(instance, getUserInfo());
    AppMembersInjector.injectGson(instance, getGson());
    // This is the client that home activities later receive through getNettyTcpClient.
    ChatAppMembersInjector.injectNettyTcpClient(instance, getNettyTcpClient());
    return instance;
  }

  @Override
  public ActivityRetainedComponentBuilder chatServiceComponentBuilder() {
    return new ChatServiceComponentBuilder();
  }

  // Only the application context module can be set from outside; the other five have no setters
  // here and are default-constructed in build(). A second build() reuses the modules created by
  // the first, yet returns a new component with fresh memoized fields.
  public static final class Builder {
    private ApplicationContextModule chatModule;

    private CommonModule contextModule;

    private SelectionConfigFactory selectionConfigFactory;

    private NetworkModule hiltModule;

    private SocketModule socketModule;

    private RelationshipListFactory relationshipListFactory;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule chatModule) {
      // checkNotNull throws NullPointerException at once for a null argument, so the failure shows
      // at the call site rather than in build().
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    public ChatComponent build() {
      // Throws IllegalStateException if applicationContextModule was never called, since the
      // cookie persistor needs its Context.
      Preconditions.checkBuilderRequirement(chatModule, ApplicationContextModule.class);
      // Each null module is replaced by a new default instance and stored back in the builder.
      if (contextModule == null) {
        this.contextModule = new CommonModule();
      }
      if (selectionConfigFactory == null) {
        this.selectionConfigFactory = new SelectionConfigFactory();
      }
      if (hiltModule == null) {
        this.hiltModule = new NetworkModule();
      }
      if (socketModule == null) {
        this.socketModule = new SocketModule();
      }
      if (relationshipListFactory == null) {
        this.relationshipListFactory = new RelationshipListFactory();
      }
      return new DaggerChatComponent(chatModule, contextModule, selectionConfigFactory, hiltModule, socketModule, relationshipListFactory);
    }
  }

  // Each build() yields a new ChatServiceComponentImpl; none of them hold state, so all of them
  // resolve to the same outer singletons.
  private final class ChatServiceComponentBuilder implements ChatServiceComponent.Builder {
    @Override
    public ChatServiceComponent build() {
      return new ChatServiceComponentImpl();
    }
  }

  private final class ChatServiceComponentImpl extends ChatServiceComponent {
    private ChatServiceComponentImpl() {

    }

    @Override
    public ActivityComponentBuilder chatComponentBuilder() {
      return new ChatComponentBuilder();
    }

    /**
     * Requires activity() before build(): a null activity fails in setActivity's checkNotNull, a
     * missing one in build()'s checkBuilderRequirement.
     */
    private final class ChatComponentBuilder implements ChatActivityComponent.Builder {
      private Activity activity;

      @Override
      public ActivityComponentBuilder activity(Activity activity) {
        // Delegates to setActivity so both entry points share the null check; returning this keeps
        // the chained builder interface.
        setActivity(activity);
        return this;
      }

      public ChatComponentBuilder setActivity(Activity activity) {
        Preconditions.checkNotNull(activity);
        this.activity = activity;
        return this;
      }

      @Override
      public ChatActivityComponent build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ChatComponentImpl(activity);
      }
    }

    private final class ChatComponentImpl extends ChatActivityComponent {
      private ChatComponentImpl(Activity activity) {

      }

      /**
       * Same wiring as injectBaseHomeActivityMembers: a new MsgLogAdapter for this activity plus
       * the component-wide NettyTcpClient.
       */
      private ChatHomeActivity injectChatHome(ChatHomeActivity instance) {
        BaseHomeActivity_MembersInjector.injectAdapter(instance, new MsgLogAdapter());
        BaseHomeActivity_MembersInjector.injectNettyTcpClient(instance, getNettyTcpClient());
        return instance;
      }

      @Override
      public void inject(ChatHomeActivity chatHome) {
        injectChatHome(chatHome);
      }

      @Override
      public void injectAlbumPickerActivity(AlbumPickerActivity activity) {
        injectAlbumPickerActivityMembers(activity);
      }

      @Override
      public void injectAlbumPreviewActivity(AlbumPreviewActivity activity) {
        injectAlbumPreviewActivityMembers(activity);
      }

      @Override
      public void injectAlbumSelectedActivity(AlbumSelectedActivity activity) {
        injectAlbumSelectedActivityMembers(activity);
      }

      @Override
      public void injectBaseHomeActivity(BaseHomeActivity activity) {
        injectBaseHomeActivityMembers(activity);
      }

      @Override
      public void injectBaseSelectFriendActivity(BaseSelectFriendActivity activity) {
        injectBaseSelectFriendActivityMembers(activity);
      }

      @Override
      public void injectChatHistoryAlbumActivity(ChatHistoryAlbumActivity activity) {
        injectChatHistoryAlbumActivityMembers(activity);
      }

      @Override
      public void injectChooseFriendsActivity(ChooseFriendsActivity activity) {
        injectChooseFriendsActivityMembers(activity);
      }

      @Override
      public void injectGallerySimplePreviewActivity(GallerySimplePreviewActivity activity) {
        injectGallerySimplePreviewActivityMembers(activity);
      }

      @Override
      public void injectMapShareLocationActivity(MapShareLocationActivity activity) {
        injectMapShareLocationActivityMembers(activity);
      }

      @Override
      public void injectSeeAllVideoActivity(SeeAllVideoActivity activity) {
        injectSeeAllVideoActivityMembers(activity);
      }

      @Override
      public void injectSeeVideoActivity(SeeVideoActivity activity) {
        injectSeeVideoActivityMembers(activity);
      }

      @Override
      public void injectShowBigMediaActivity(ShowBigMediaActivity activity) {
        injectShowBigMediaActivityMembers(activity);
      }

      /**
       * No view model factories are contributed; Collections.emptySet returns an immutable set, so
       * callers cannot add to it.
       */
      @Override
      public Set<ViewModelProvider.Factory> getViewModelFactories() {
        return Collections.emptySet();
      }

      private BaseHomeActivity injectBaseHomeActivityMembers(BaseHomeActivity activity) {
        // A new adapter per injection, so two home activity instances never share one, unlike the
        // socket client below.
        BaseHomeActivity_MembersInjector.injectAdapter(activity, new MsgLogAdapter());
        BaseHomeActivity_MembersInjector.injectNettyTcpClient(activity, getNettyTcpClient());
        return activity;
      }

      private ChatHistoryAlbumActivity injectChatHistoryAlbumActivityMembers(ChatHistoryAlbumActivity activity) {
        // Adapters here are built per call and never memoized, so a recreated activity always gets
        // a fresh one.
        ChatHistoryAlbumActivity_MembersInjector.injectHistoryAlbumAdapter(activity, new ChatHistoryAlbumAdapter());
        return activity;
      }

      private MapShareLocationActivity injectMapShareLocationActivityMembers(MapShareLocationActivity activity) {
        MapShareLocationActivity_MembersInjector.injectAdapter(activity, new MapSharingUserListAdapter());
        return activity;
      }

      private ShowBigMediaActivity injectShowBigMediaActivityMembers(ShowBigMediaActivity activity) {
        // Uses AlbumPreviewAdapter, the same adapter type as AlbumPreviewActivity and
        // SeeVideoActivity, but a separate instance.
        ShowBigMediaActivity_MembersInjector.injectPagerAdapter(activity, new AlbumPreviewAdapter());
        return activity;
      }

      private BaseSelectFriendActivity injectBaseSelectFriendActivityMembers(BaseSelectFriendActivity activity) {
        // BaseSelectFriendActivity and ChooseFriendsActivity both go through this same injector
        // method and receive the single memoized relationship list.
        BaseSelectFriendActivity_MembersInjector.injectBalckList(activity, getArrayListOfUserRelationship());
        return activity;
      }

      private ChooseFriendsActivity injectChooseFriendsActivityMembers(ChooseFriendsActivity activity) {
        // ChooseFriendsActivity is wired only through the BaseSelectFriendActivity injector, so it
        // receives exactly what the base class declares.
        BaseSelectFriendActivity_MembersInjector.injectBalckList(activity, getArrayListOfUserRelationship());
        return activity;
      }

      private AlbumPickerActivity injectAlbumPickerActivityMembers(AlbumPickerActivity activity) {
        AlbumPickerActivity_MembersInjector.injectAdapter(activity, new AlbumPickerAdapter());
        return activity;
      }

      private AlbumPreviewActivity injectAlbumPreviewActivityMembers(AlbumPreviewActivity activity) {
        AlbumPreviewActivity_MembersInjector.injectAdapter(activity, new AlbumPreviewAdapter());
        // Gets the shared SelectionConfig alongside a new adapter; only these preview-style
        // activities take the config.
        AlbumPreviewActivity_MembersInjector.injectAlbumSelectionConfig(activity, getSelectionConfig());
        return activity;
      }

      private AlbumSelectedActivity injectAlbumSelectedActivityMembers(AlbumSelectedActivity activity) {
        // SeeAllVideoActivity gets the same adapter type, but each injection still builds its own.
        AlbumSelectedActivity_MembersInjector.injectAdapter(activity, new AlbumBaseAdapter());
        return activity;
      }

      private GallerySimplePreviewActivity injectGallerySimplePreviewActivityMembers(GallerySimplePreviewActivity activity) {
        GallerySimplePreviewActivity_MembersInjector.injectAdapter(activity, new GallerySimplePreviewAdapter());
        // Same pairing as the album preview: a fresh adapter plus the one component-wide
        // SelectionConfig.
        GallerySimplePreviewActivity_MembersInjector.injectAlbumSelectionConfig(activity, getSelectionConfig());
        return activity;
      }

      private SeeAllVideoActivity injectSeeAllVideoActivityMembers(SeeAllVideoActivity activity) {
        SeeAllVideoActivity_MembersInjector.injectAdapter(activity, new AlbumBaseAdapter());
        return activity;
      }

      private SeeVideoActivity injectSeeVideoActivityMembers(SeeVideoActivity activity) {
        SeeVideoActivity_MembersInjector.injectAdapter(activity, new AlbumPreviewAdapter());
        // The third consumer of the shared SelectionConfig, again with its own new
        // AlbumPreviewAdapter.
        SeeVideoActivity_MembersInjector.injectAlbumSelectionConfig(activity, getSelectionConfig());
        return activity;
      }

      @Override
      public void injectChatSettingActivity(ChatSettingActivity activity) {
      }
    }
  }
}
