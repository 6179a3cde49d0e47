/*
 * Room entity for table tb_face_feature, holding face data per userId and houseNumId pair; its
 * FaceCode column is stored as JSON text through FaceCodeConverter.
 */
package com.pelnono.componet_doorban.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.Expose
import com.pelnono.componet_doorban.db.converter.FaceCodeConverter
import com.pelnono.hugou.ndk.face.FaceCode
import java.io.Serializable

/**
 * Because this index is unique, a REPLACE insert that clashes on userId and houseNumId deletes the
 * old row and inserts the new one; with id left at 0 it gets a fresh generated id.
 */
@Entity(
    tableName = "tb_face_feature",
    indices = [Index(value = ["userId","houseNumId"], unique = true)]
)
@TypeConverters(value = [FaceCodeConverter::class])
class FaceFeatureTable : Serializable{

    @Expose
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    var userId: String = ""
    //  房屋号码id
    var houseNumId: String? = null
    //  人脸特征
    var faceFeature: String? = null
    //  人脸图片http地址
    var featureHttp: String? = null
    //  房客头像
    var avatar: String? = null
    var createTime //创建时间
            :Long = 0
    var updateTime: Long = 0

    //  人脸特征码(本地数据库使用)
    var faceCode: FaceCode? = null

    /**
     * 房客姓名
     */
    @Expose
    var name: String? = null
}
