package com.pelnono.imbase.sort

import com.pelnono.base.util.PinyinHelper
import com.pelnono.imdb.db.table.UserRelationshipTable

class UserRelationshipComparator : Comparator<UserRelationshipTable>{


    /**
     * 比较中文的拼音
     *
     * @param c1 联系人对象1
     * @param c2 联系人对象2
     * @return 比较结果
     */
    private fun comparePinyinNames(c1: UserRelationshipTable, c2: UserRelationshipTable): Int {
        val name1 = PinyinHelper.getInstance().toPinyin(c1.showName)!!.toUpperCase()
        val name2 = PinyinHelper.getInstance().toPinyin(c2.showName)!!.toUpperCase()
        return name1.compareTo(name2)
    }

    override fun compare(o1: UserRelationshipTable, o2: UserRelationshipTable): Int {
        if(o1.code == o2.code){
           // Equal codes defer to pinyin, so two rows both coded "A" sort by their showName
           // pinyin.
           return comparePinyinNames(o1,o2)
        }else if("\u2606" == o1.code
            || "#" == o2.code) {
            return -1
        } else if ("#" == o1.code
            || "\u2606" == o2.code) {
            return 1
        }else {
            return o1.code.compareTo(o2.code)
        }
    }

}
