/*
 * Shows a live shared-location map for one chat, with avatar markers for other sharers, a custom
 * "my location" icon, a member list, and controls to leave or dissolve the share. The participant
 * list is read from the MapShareDao table for the current chatId and chatType. getData builds
 * markers from it, and initValue and setTilte fill the list adapter and the title. Main-thread
 * EventBus handlers add, move or remove markers as members join, move or leave, and own-position
 * updates clear the map and redraw it through updateMarker. clickedUserId is shared state that
 * decides which avatar is highlighted and which position the camera follows. Leaving returns
 * RESULT_OK with an "isOut" flag to the caller, which started this screen with request code 40.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chinalwb.are.glidesupport.GlideApp;
import com.google.gson.reflect.TypeToken;
import com.yh.app_core.log.Logger;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.callback.ActionCallback;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.callback.LocationCallback;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.dao.MapShareDao;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.db.table.MapShareTable;
import com.pelnono.im.model.ImMapShareContent;
import com.pelnono.hugou.model.ImUser;
import com.pelnono.hugou.model.MapShare;
import com.pelnono.hugou.model.entity.BottomActionItemModel;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.model.entity.ImSoureModel;
import com.pelnono.hugou.model.entity.MapSharerModel;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.MapSharingUserListAdapter;
import com.pelnono.hugou.presenter.other.delegate.MapShareLocationActDelegate;
import com.pelnono.hugou.utils.ChatInputManager;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.LocationUtils;
import com.pelnono.hugou.utils.NetworkUtils2;
import com.pelnono.hugou.utils.PinyinUtils;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.widget.dialog.BottomActionDialog;
import com.pelnono.hugou.widget.dialog.TipDialog;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapShareLocationActivity extends BaseActivity<MapShareLocationActDelegate> {

    /**
     * 接收Intent String
     */
    private ImUser fromUser;//我用户名称
    private ImUser toUser;//对方用户名称
    private int chatType;//会话类型
    private long chatId;//会话Id
    private ImSoureModel myCurrentUser;

    GetUserInfo userInfo;//用户信息

    /**
     * Starts the screen for a result with request code 40; the extra keys must match the ones read
     * in getIntentData. The "userLists" extra read there is not put here, and getData replaces
     * that field with the table contents either way.
     */
    public static void startActivity(Activity activity, ImUser toUser, long chatId, int chatType, ImSoureModel model) {

        Intent intent = new Intent(activity, MapShareLocationActivity.class);
        intent.putExtra("user", toUser);
        intent.putExtra("chatType", chatType);
        intent.putExtra("chatId", chatId);
        intent.putExtra("myCurrentUser", model);
        activity.startActivityForResult(intent, 40);
    }

    @Override
    protected Class<MapShareLocationActDelegate> getDelegateClass() {
        return MapShareLocationActDelegate.class;
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        //注册dagger2组件
        getChildViewComponent().inject(this);
    }

    @Override
    public void registeredEventBus() {
        super.registeredEventBus();
        // Registration lets the four @Subscribe handlers below receive events, all delivered on
        // the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        toUser = (ImUser) getIntent().getSerializableExtra("user");
        // Missing extras fall back to -1. A chatType of 5 is treated as a group chat in getName
        // and in the bottom-button handling.
        chatType = getIntent().getIntExtra("chatType", -1);
        chatId = getIntent().getLongExtra("chatId", -1);
        userLists = (List<MapShare>) getIntent().getSerializableExtra("userLists");
        myCurrentUser = getIntent().getParcelableExtra("myCurrentUser");
    }

    //地图功能变量
    private AMap aMap;
    /**
     * True until the first setCurTeamLocation call, which zooms to 13; later calls keep the
     * current zoom level.
     */
    private boolean isFirst = true;

    //我的位置信息
    private LatLng myLocation = null;
    private TipDialog dialog;//是否打开定位

    /**
     * 初始化列表
     */
    private MapSharingUserListAdapter adapter;

    //原始数据集
    List<MapSharerModel> lists = new ArrayList<>();
    //当前正在分享的人列表
    List<MapShare> userLists = new ArrayList<>();
    /**
     * Holds only other users' markers, each carrying its ImUser as the marker object. The own
     * position is drawn through the AMap my-location icon, not as a Marker.
     */
    List<Marker> markerList = new ArrayList<>();

    Marker markerTemp = null;

    //选中用户的ID
    private long clickedUserId = 0;

    @Override
    protected void getData() {
        super.getData();
        //现在当前分享的列表
        userLists = new ArrayList<>();
        MapShareTable table = getMapShareTable();
        if (table != null) {
            userLists = table.getShareArrayList(new TypeToken<ArrayList<MapShare>>() {
            });
        }
        // Each marker is added only when its avatar image finishes loading, so markerList fills
        // asynchronously after this returns.
        getMakers();
        //当前的用户信息
        fromUser = new ImUser(userInfo.getId(), userInfo.getNickName(), userInfo.getAvatar());
        setTilte();
    }

    @Override
    protected void initView() {
        super.initView();
        hideStatusBar();
        setStatusBar("light");
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeft();
        // The null check makes setUpMap run once per instance. clickedUserId is set to the own id
        // first, so the own icon starts highlighted and the camera follows own location updates.
        if (aMap == null) {
            aMap = viewDelegate.getMapView().getMap();
            clickedUserId = userInfo.getId();
            setUpMap();
        }
        if (myCurrentUser != null) {
            Logger.log("myCurrentUser:" + myCurrentUser.getName());
        }
    }

    @Override
    protected void initValue() {
        super.initValue();
        dialog = new TipDialog(viewDelegate.getActivity());
        dialog.setTitle(R.string.pop_title_normal);
        dialog.setMessage(R.string.loaction_tip);
        // Confirming opens the system location settings with request code 1315. onActivityResult
        // re-enables the my-location layer if location is on when the user returns.
        dialog.setOnConfirmListener(new ConfirmCallback() {
            @Override
            public void callBack() {
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                MapShareLocationActivity.this.startActivityForResult(intent, 1315);
            }
        });
        //初始化adapter相关
        List<ContactEntity> list = new ArrayList<>();
        MapShareTable table2 = getMapShareTable();
        TypeToken<ArrayList<MapShare>> typeToken = new TypeToken<ArrayList<MapShare>>() {
        };
        // A missing table or a null list leaves the adapter empty.
        if (table2 != null && table2.getShareArrayList(typeToken) != null) {
            for (MapShare users : table2.getShareArrayList(typeToken)) {
                ImUser user = users.getFrom();
                ContactEntity conter = new ContactEntity();
                String name = getName(user.getKey(), chatId, chatType);
                conter.setId(user.getKey());
                conter.setName(name);
                conter.setNickName(name);
                conter.setAvatar(UserInfoCache.getInstance().getAvatar(user.getKey()));
                if (!TextUtils.isEmpty(user.getName())) {
                    conter.setCode(PinyinUtils.getFirstLetter(user.getName()).toUpperCase());
                } else {
                    conter.setCode("#");
                }
                list.add(conter);
            }
        }
        adapter = new MapSharingUserListAdapter(viewDelegate.getActivity(), R.layout.item_user);
        adapter.setDatas(list);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<ContactEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, ContactEntity data, int position) {
                long userId = data.getId();
                clickedUserId = userId;
                markerClick(userId);
                viewDelegate.getRecyclerView().setVisibility(View.GONE);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, ContactEntity data, int position) {
                return true;
            }
        });
        viewDelegate.setAdapter(adapter);
    }

    /**
     * For the own id, the camera centers on myLocation and the own icon is highlighted; any other
     * id reverts the own icon to the normal background. Every other marker is then redrawn, and
     * only the one whose key matches is highlighted. For example, clicking user 42 gives bg_2 to
     * 42's marker and brings it to the top, while the own icon and all other markers get bg_1.
     */
    private void markerClick(long userId) {
        if (userId == userInfo.getId()) {
            setCurTeamLocation(myLocation);
            setMyMark(true);
        } else {
            setMyMark(false);
        }
        ListIterator<Marker> iterator = markerList.listIterator();
        while (iterator.hasNext()) {
            Marker markerout = iterator.next();
            boolean isSame = ((ImUser) markerout.getObject()).getKey() == userId;
            upUserMarkAvatar(markerout, isSame, iterator);
        }
    }

    /**
     * Builds a fresh marker view with the highlighted or normal background and loads the avatar
     * asynchronously. The callback swaps the marker's options for new ones at the same position.
     */
    private void upUserMarkAvatar(Marker oldMarker, boolean isClicked, ListIterator<Marker> iterator) {
        View view = View.inflate(viewDelegate.getActivity(), R.layout.view_map_marker_avatar, null);
        ImageView avatarIv = (ImageView) view.findViewById(R.id.iv_marker_avatar);
        ImageView uIv = (ImageView) view.findViewById(R.id.iv_marker_bg);
        uIv.setBackground(isClicked ? viewDelegate.getActivity().getDrawable(R.drawable.icon_map_marker_bg_2) : viewDelegate.getActivity().getDrawable(R.drawable.icon_map_marker_bg_1));
        GlideApp.with(viewDelegate.getActivity()).load(UserInfoCache.getInstance().getAvatar(((ImUser) oldMarker.getObject()).getKey())).apply(ImageDisplayUtil.requestOption(0, false, true, R.drawable.icon_default_avatar_circle, R.drawable.icon_default_avatar_circle)).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                avatarIv.setImageDrawable(resource);
                MarkerOptions markerOption = new MarkerOptions()
                        .position(new LatLng(oldMarker.getPosition().latitude, oldMarker.getPosition().longitude))
                        .icon(BitmapDescriptorFactory.fromView(view));

                oldMarker.setMarkerOptions(markerOption);
                if (isClicked) {
                    // Brings the highlighted avatar above any overlapping markers.
                    oldMarker.setToTop();
                }
                // If the marker left markerList before the image arrived, indexOf returns -1 and
                // the list is left as it is.
                int index = markerList.indexOf(oldMarker);
                if (index >= 0) {
                    markerList.set(index, oldMarker);
                }
            }
        });
    }

    /**
     * Loads the own avatar thumbnail into the same marker layout and installs it as the icon of
     * the current MyLocationStyle. When the map has no style, nothing is changed.
     */
    private void setMyMark(boolean isClicked) {
        GlideApp.with(viewDelegate.getActivity()).load(ImageDisplayUtil.getThumAvatar(userInfo.getAvatar())).apply(ImageDisplayUtil.requestOption(3, false, true, R.drawable.img_default_avatar, R.drawable.img_default_avatar)).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                View view = View.inflate(viewDelegate.getActivity(), R.layout.view_map_marker_avatar, null);
                ImageView uIv = (ImageView) view.findViewById(R.id.iv_marker_bg);
                uIv.setBackground(isClicked ? viewDelegate.getActivity().getDrawable(R.drawable.icon_map_marker_bg_2) : viewDelegate.getActivity().getDrawable(R.drawable.icon_map_marker_bg_1));
                ImageView mIv = (ImageView) view.findViewById(R.id.iv_marker_avatar);
                mIv.setImageDrawable(resource);
                MyLocationStyle aMyLocationStyle = aMap.getMyLocationStyle();
                if (aMyLocationStyle != null) {
                    aMyLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(view));
                    aMap.setMyLocationStyle(aMyLocationStyle);
                }
            }
        });
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this,
                R.id.rl_current_location,
                R.id.ll_bottom_btn);
        // Only the header item with the business-card icon reacts; it toggles the member list.
        viewDelegate.setRightList(new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity data, int position) {
                if (data.getHeadIcon() == R.string.iconfont_business_card) {
                    showMember();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadEntity data, int position) {
                return true;
            }
        });
    }

    /**
     * Rebuilds the member list from the table each time, then toggles the list: GONE becomes
     * VISIBLE, and any other state becomes GONE.
     */
    private void showMember() {
        //初始化adapter相关
        List<ContactEntity> list = new ArrayList<>();
        MapShareTable table2 = getMapShareTable();
        if (table2 != null) {
            for (MapShare users : table2.getShareArrayList(new TypeToken<ArrayList<MapShare>>() {
            })) {
                ImUser user = users.getFrom();
                ContactEntity conter = new ContactEntity();
                String name = getName(user.getKey(), chatId, chatType);
                conter.setId(user.getKey());
                conter.setName(name);
                conter.setNickName(name);
                conter.setAvatar(UserInfoCache.getInstance().getAvatar(user.getKey()));
                if (!TextUtils.isEmpty(user.getName())) {
                    conter.setCode(PinyinUtils.getFirstLetter(user.getName()).toUpperCase());
                } else {
                    conter.setCode("#");
                }
                list.add(conter);
            }
        }
        adapter.setDatas(list);
        //切换列表的显示与隐藏
        boolean iVisible = viewDelegate.getRecyclerView().getVisibility() == View.GONE;
        viewDelegate.getRecyclerView().setVisibility(iVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_base_head_back: {
                // ClickUtils.isValidClick drops repeated taps on the same view.
                if (!ClickUtils.isValidClick(view)) return;
                back();
                break;
            }
            // Asks for permission first. If location services are off, it shows the settings
            // dialog and stops. Otherwise a one-off location fix centers the camera; myLocation
            // itself is not updated here.
            case R.id.rl_current_location: {
                if (!ClickUtils.isValidClick(view)) return;
                //移除原来的的标记
                if (markerTemp != null) {
                    markerTemp.remove();
                }
                //定位
                LocationUtils.getInstance().requestLocationPermission(viewDelegate.getActivity());
                //否打开定位
                if (!LocationUtils.getInstance().isLocationEnabled(this)) {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    return;
                }
                ChatInputManager.getInstance().startLocation(viewDelegate.getActivity(), new LocationCallback() {
                    @Override
                    public void callBack(AMapLocation aMapLocation) {
                        setCurTeamLocation(new LatLng(aMapLocation.getLatitude(),
                                aMapLocation.getLongitude()));
                    }
                });
                break;
            }
            case R.id.ll_bottom_btn: {
                //群主退出或解散
                if (chatType == 5 && GroupManager.getInstance().isGroupOwner(chatId, userInfo.getId())) {
                    List<BottomActionItemModel> aList = new ArrayList<>();
                    aList.add(new BottomActionItemModel(getString(R.string.out_map_share), 1, 0));
                    aList.add(new BottomActionItemModel(getString(R.string.dissolve_map_share), 2, 0));
                    BottomActionDialog bottomActionDialog = new BottomActionDialog(viewDelegate.getActivity(),
                            getString(R.string.share_location), aList, new ActionCallback() {
                        @Override
                        public void callBack(int index) {
                            switch (index) {
                                case 1://退出分享
                                    outShare(3);
                                    break;
                                case 2://解散分享
                                    outShare(4);
                                    break;
                            }
                        }
                    });
                    bottomActionDialog.show(getWindow().getDecorView());
                } else {
                    if (!ClickUtils.isValidClick(view)) return;
                    //普通用户退出
                    outShare(3);
                }
                break;
            }
        }
    }

    //昵称逻辑
    private String getName(long friendId, long chatId, int chatType) {
        String friendName = RemarkManager.getInstance().getRemarkName(friendId);
        if (!TextUtils.isEmpty(friendName)) {
            return friendName;
        }
        if (chatType == 5) {
            GroupTable groupTable = DbManager.getInstance().getQueryById(GroupTable.class, chatId);
            for (GroupTable.GroupUser userTable : groupTable.getImGroupUsers()) {
                if (userTable.getUserId() == friendId) {
                    return TextUtils.isEmpty(userTable.getNoteName()) ? userTable.getNickName() : userTable.getNoteName();
                }
            }
        }
        return UserInfoCache.getInstance().getNickName(friendId);
    }

    //返回不退出
    private void back() {
        // isOut false tells the caller this screen closed while sharing continues.
        Intent intent = new Intent();
        intent.putExtra("isOut", false);//是否退出或解散
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    //退出或解散
    private void out() {
        // isOut true tells the caller the share was left or dissolved.
        Intent intent = new Intent();
        intent.putExtra("isOut", true);//是否退出或解散
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 41:
                    // Request 41 returns a user id under "data". The own id centers on myLocation;
                    // any other id animates to the first marker with that key and returns.
                    long key = data.getLongExtra("data", -1);
                    if (key == userInfo.getId()) {
                        setCurTeamLocation(myLocation);
                    } else {
                        Iterator<Marker> iterator = markerList.iterator();
                        while (iterator.hasNext()) {
                            Marker aMarker = iterator.next();
                            if (((ImUser) aMarker.getObject()).getKey() == key) {
                                CameraUpdate la = CameraUpdateFactory
                                        .changeLatLng(aMarker.getPosition());
                                aMap.animateCamera(la);
                                // Zooming to the current zoom keeps the scale unchanged while the
                                // camera pans.
                                aMap.moveCamera(CameraUpdateFactory.zoomTo(aMap.getCameraPosition().zoom));
                                return;
                            }
                        }
                    }
                    break;
            }
        } else if (requestCode == 1315) {
            if (LocationUtils.getInstance().isLocationEnabled(this)) {
                if (aMap != null) {
                    aMap.setMyLocationEnabled(true);
                }
            }
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // The first icon is the marker layout without an avatar; setMyMark(true) at the end
        // replaces it once the avatar loads. The transparent stroke and radius fill hide the
        // accuracy circle.
        View view = View.inflate(viewDelegate.getActivity(), R.layout.view_map_marker_avatar, null);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义小蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(view));
        // 设置小蓝点的描边颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 设置小蓝点的描边填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        // 设置小蓝点的描边宽度
        myLocationStyle.strokeWidth(1f);
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示，非必需设置。
        aMap.setMyLocationEnabled(true);
        //放大级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18f));
        //触摸事件
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {

                // If a marker carries no ImUser, for example a null object or another type, the
                // exception path treats the tap as selecting oneself.
                try {
                    clickedUserId = ((ImUser) marker.getObject()).getKey();
                } catch (Exception e) {
                    clickedUserId = userInfo.getId();
                }
                markerClick(clickedUserId);
                // Returning false leaves AMap's default marker-click handling in place.
                return false;
            }
        });

        setMyMark(true);

    }

    /**
     * =========地图相关==========
     */
    private void getMakers() {
        // Skips the own entry, since the own position is shown by the my-location icon.
        if (userLists != null && userLists.size() > 0) {
            for (MapShare users : userLists) {
                //判断是否自己
                if (users.getFrom().getKey() == userInfo.getId()) {
                    continue;
                }
                ImMapShareContent location = users.getContent();
                long userId = users.getFrom().getKey();
                String userName = users.getFrom().getName();
                String userAvatar = users.getFrom().getAvatar();
                ImUser user = new ImUser(userId, userName, userAvatar);
                addMarker(location.getLongitude(), location.getLatitude(), user);
            }
        }
    }

    private void addMarker(double lon, double lat, ImUser imUser) {
        // Computed before the self check; the own user never gets a Marker.
        final boolean iClicked = clickedUserId == imUser.getKey();
        if (imUser.getKey() == userInfo.getId()) {
            return;
        }
        View view = View.inflate(viewDelegate.getActivity(), R.layout.view_map_marker_avatar, null);
        final ImageView avatarIv = (ImageView) view.findViewById(R.id.iv_marker_avatar);
        ImageView uIv = (ImageView) view.findViewById(R.id.iv_marker_bg);
        uIv.setBackground(iClicked ? viewDelegate.getActivity().getDrawable(R.drawable.icon_map_marker_bg_2) : viewDelegate.getActivity().getDrawable(R.drawable.icon_map_marker_bg_1));
        // The marker is created in the load callback, using the lat, lon and imUser captured from
        // the call.
        GlideApp.with(viewDelegate.getActivity()).load(UserInfoCache.getInstance().getAvatar(imUser.getKey())).apply(ImageDisplayUtil.requestOption(0, false, true, R.drawable.icon_default_avatar_circle, R.drawable.icon_default_avatar_circle)).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                avatarIv.setImageDrawable(resource);
                MarkerOptions markerOption = new MarkerOptions()
                        .position(new LatLng(lat, lon))
                        .icon(BitmapDescriptorFactory.fromView(view));
                Marker aMarkerIn = aMap.addMarker(markerOption);
                aMarkerIn.setObject(imUser);
                markerList.add(aMarkerIn);
                // When the new marker belongs to the selected user, the camera follows it once it
                // appears.
                if (iClicked) {
                    setCurTeamLocation(new LatLng(lat, lon));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Map lifecycle calls are forwarded so the map view resumes drawing.
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()，重新绘制加载地图
        viewDelegate.getMapView().onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()，已暂停地图的绘制
        viewDelegate.getMapView().onPause();

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时必须调用mMapView. onDestroy ()，销毁地图
        viewDelegate.getMapView().onDestroy();
        super.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView. onSaveInstanceState (outState)，保存地图当前的状态
        viewDelegate.getMapView().onSaveInstanceState(outState);
    }

    /**
     * The camera pans to the given point. The first call zooms to 13, and later calls reuse the
     * current zoom. isFirst is cleared even when la is null or the map is not ready.
     */
    private void setCurTeamLocation(LatLng la) {
        if (aMap != null && la != null) {
            CameraUpdate tu = CameraUpdateFactory
                    .changeLatLng(la);
            aMap.animateCamera(tu);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(isFirst ? 13f : aMap.getCameraPosition().zoom));
        }
        isFirst = false;
    }


    /**
     * 退出或解散位置共享
     *
     * @param type 3 退出，4 解散
     */
    public void outShare(int type) {
        // Without a network it only shows a toast and returns, so local sharing keeps running and
        // the screen stays open.
        if (!NetworkUtils2.isNetworkAvailable(viewDelegate.getActivity())) {
            ToastUtils.showShort(R.string.error_net_hint);
            return;
        }
        // Stops local sharing, sends the type 3 or type 4 message for this chat, then finishes
        // with isOut true.
        ChatInputManager.getInstance().stopShareLocation();
        Logger.log(":::::" + type);
        ChatInputManager.getInstance().sendMapShareMessage(type, chatId, chatType, fromUser, toUser);
        out();
    }

    /*当有成员加入时，在地图上新增该成员的位置显示，当成员退出或被踢时，在地图上删除该成员的位置显示。*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.MapShareToMapEvent msg) throws Exception {
        if (msg.getShare() == null) {
            return;
        }
        ImUser user = msg.getShare().getFrom();
        long userId = user.getKey();
        ImMapShareContent location = msg.getShare().getContent();
        int subCmd = msg.getShare().getSubCmd();
        double latitude = location != null ? location.getLatitude() : 0;
        double longitude = location != null ? location.getLongitude() : 0;
        boolean iS = userInfo.getId() == userId;
        if ((subCmd == 2 || subCmd == 1) && !iS) {//新人加入
            upMarker(longitude, latitude, user);//更新标记
            setTilte();
        } else if (subCmd == 3) {//有人退出
            removeMarker(userId);
            setTilte();
        } else if (subCmd == 4) {//群主解散
            out();
        }
    }

    /**
     * Fills the member list from the table and sets the count in the title. The count is the
     * number of entries, plus one when the own user is not among them. For example, a table with
     * two other users shows 3, and no table shows 1. Avatars here come from the stored ImUser,
     * while other list builders use UserInfoCache.
     */
    public void setTilte() {
        MapShareTable table = getMapShareTable();
        //初始化adapter相关
        List<ContactEntity> list = new ArrayList<>();
        if (table != null) {

            boolean isHere = false;//当前地图是否有我
            List<MapShare> userLists = table.getShareArrayList(new TypeToken<ArrayList<MapShare>>() {
            });
            for (MapShare users : userLists) {
                ImUser user = users.getFrom();
                long friendId = user.getKey();
                if (friendId == userInfo.getId()) {
                    isHere = true;
                }
                ContactEntity conter = new ContactEntity();
                conter.setId(user.getKey());
                conter.setName(getName(friendId, chatId, chatType));
                conter.setNickName(getName(friendId, chatId, chatType));
                conter.setAvatar(user.getAvatar());
                if (!TextUtils.isEmpty(user.getName())) {
                    conter.setCode(PinyinUtils.getFirstLetter(user.getName()).toUpperCase());
                } else {
                    conter.setCode("#");
                }
                list.add(conter);
            }
            adapter.setDatas(list);
            int size = userLists.size();
            size = isHere ? size : size + 1;
            viewDelegate.setTitle(size + getString(R.string.chat_map_sharing));
        } else {
            viewDelegate.setTitle(1 + getString(R.string.chat_map_sharing));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.UpMyLocation msg) throws Exception {
        myLocation = new LatLng(msg.getLat(), msg.getLon());
        if (clickedUserId == userInfo.getId()) {
            setCurTeamLocation(new LatLng(msg.getLat(), msg.getLon()));
            setMyMark(true);
        }
        //更新list数据
        if (userLists.size() > 0) {
            for (int i = 0; i < userLists.size(); i++) {
                if (userLists.get(i).getFrom() == null || userLists.get(i).getFrom().getKey() == userInfo.getId()) {
                    MapShare mapShare = userLists.get(i);
                    ImMapShareContent location = userLists.get(i).getContent();
                    location.setLatitude(msg.getLat());
                    location.setLongitude(msg.getLon());
                    mapShare.setContent(location);
                    userLists.set(i, mapShare);
                }
            }
        } else {
            userLists = new ArrayList<>();
            MapShare mapShare = new MapShare();
            ImMapShareContent location = new ImMapShareContent();
            location.setLatitude(msg.getLat());
            location.setLongitude(msg.getLon());
            mapShare.setContent(location);
            userLists.add(mapShare);
        }

        // clear(true) removes all markers but keeps the my-location layer. updateMarker then
        // rebuilds the markers, reloading userLists from the table when one exists.
        if (aMap != null) {
            aMap.clear(true);
            updateMarker();
        }
    }

    /**
     * 移除某个Marker
     *
     * @param userId
     */
    private void removeMarker(long userId) {
        // The index is stepped back after each removal, so the element that shifts into slot i is
        // checked too.
        for (int i = 0; i < markerList.size(); i++) {
            Marker marker = markerList.get(i);
            if (((ImUser) marker.getObject()).getKey() == userId) {
                markerList.remove(i);
                i--;
                marker.remove();
            }
        }

        // Drops the leaver's entry from the in-memory list; updateMarker then redraws from the
        // table when one exists.
        for (int i = 0; i < userLists.size(); i++) {
            if (userLists.get(i).getFrom() != null && userLists.get(i).getFrom().getKey() == userId) {
                userLists.remove(userLists.get(i));
            }
        }

        aMap.clear(true);
        updateMarker();
    }

    /**
     * 更新标记
     */
    private void updateMarker() {
        // A table, when present, replaces the in-memory list, so the redraw follows the stored
        // sharers.
        MapShareTable live = getMapShareTable();
        if (live != null) {
            userLists = live.getShareArrayList(new TypeToken<ArrayList<MapShare>>() {
            });
        }
        for (int i = 0; i < userLists.size(); i++) {
            // Entries without a sender, such as the placeholder from the own-location handler, get
            // no marker.
            if (userLists.get(i).getFrom() == null) {
                continue;
            }
            double lon = userLists.get(i).getContent().getLongitude();
            double lat = userLists.get(i).getContent().getLatitude();
            upMarker(lon, lat, userLists.get(i).getFrom());
        }
    }

    /**
     * Removes every existing marker with the same key before adding a new one, so a user keeps at
     * most one marker once the avatar load finishes.
     */
    private void upMarker(double lon, double lat, ImUser imUser) {
        for (int i = 0; i < markerList.size(); i++) {
            Marker marker = markerList.get(i);
            if (((ImUser) marker.getObject()).getKey() == imUser.getKey()) {
                markerList.remove(i);
                i--;
                marker.remove();
            }
        }
        addMarker(lon, lat, imUser);
    }

    private MapShareTable getMapShareTable() {
        // Every read of the sharer list goes through this query, keyed by the current chatId and
        // chatType.
        return MapShareDao.getInstance().queryByChat(chatId, chatType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.GroupErrorForMapSharing msg) throws Exception {
        // Leaves the share with type 3. When the network is down, outShare returns before
        // stopping, so the next line still stops local sharing.
        outShare(3);
        ChatInputManager.getInstance().stopShareLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.OutMapShareLocationEvent msg) throws Exception {
        // Stops local sharing and closes without setting a result, unlike back and out.
        ChatInputManager.getInstance().stopShareLocation();
        finish();
    }

}
