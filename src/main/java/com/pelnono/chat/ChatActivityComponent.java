/*
 * Gathers the member-injection interfaces of the chat home screen and of the settings, history
 * album, map sharing, media viewing, friend selection, album picking and video screens into one
 * abstract activity-level component. A single component object can then be cast to whichever
 * injector an activity asks for. It also takes in three further interfaces.
 */
package com.pelnono.chat;

import com.pelnono.chat.ui.ChatHomeActivityInjector;
import com.pelnono.imbase.ui.activity.BaseHomeActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.ChatHistoryAlbumActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.ChatSettingActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.MapShareLocationActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.ShowBigMediaActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.base.BaseSelectFriendActivity_GeneratedInjector;
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity_GeneratedInjector;
import com.pelnono.media.ui.AlbumPickerActivity_GeneratedInjector;
import com.pelnono.media.ui.AlbumPreviewActivity_GeneratedInjector;
import com.pelnono.media.ui.AlbumSelectedActivity_GeneratedInjector;
import com.pelnono.media.ui.GallerySimplePreviewActivity_GeneratedInjector;
import com.pelnono.media.ui.SeeAllVideoActivity_GeneratedInjector;
import com.pelnono.media.ui.SeeVideoActivity_GeneratedInjector;

public abstract class ChatActivityComponent implements ChatHomeActivityInjector, BaseHomeActivity_GeneratedInjector, ChatHistoryAlbumActivity_GeneratedInjector,
        ChatSettingActivity_GeneratedInjector, MapShareLocationActivity_GeneratedInjector, ShowBigMediaActivity_GeneratedInjector,
        BaseSelectFriendActivity_GeneratedInjector, ChooseFriendsActivity_GeneratedInjector, AlbumPickerActivity_GeneratedInjector,
        AlbumPreviewActivity_GeneratedInjector, AlbumSelectedActivity_GeneratedInjector, GallerySimplePreviewActivity_GeneratedInjector, SeeAllVideoActivity_GeneratedInjector,
        SeeVideoActivity_GeneratedInjector, f.b.b.a.a, f.b.b.b.b.a.a_2, f.b.c.a {


    /**
     * Entry point for the activity component; it adds no methods of its own.
     */
    interface ChatComponentEntryPoint extends f.b.b.b.a.a {
    }
}
