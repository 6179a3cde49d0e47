/*
 * Converts Chinese text to unmarked pinyin through one lazily created Pinyin converter, and
 * derives a single index letter for sorting. The converter is shared through a synchronized
 * singleton.
 */
package com.pelnono.base.utils

import net.duguying.pinyin.Pinyin

class Cn2Spell {

    private var pinyin: Pinyin? = null
    /**
     * 获取汉子联名拼音
     */
        fun getPinYin(chines:String):String?{
            try {
                if(pinyin == null)
                    pinyin = Pinyin()

                return pinyin?.translateNoMark(chines)
            }catch (e:Exception){

            }
            return chines
        }

        /**
         * 获取汉字拼音首字母
         * @param str 汉字
         * @return 拼音首字母
         */
        fun getPinYinFirstLetter(str: String): String {
            var tempStr = "#"
            try {
                val word = str[0]
                if(pinyin == null)
                    pinyin = Pinyin()

                val tempPinyinStr = pinyin?.translateNoMark(word.toString())
                if (tempPinyinStr != null) {
                    return tempPinyinStr[0].toString()
                }else{
                    return if (CommonUtils.isCnorEn(word) == 2) {
                        word.toString()
                    } else {
                        tempStr
                    }
                }

            }catch (e:Exception){

            }
            return tempStr;
        }

    companion object{

        private var instance : Cn2Spell ?= null
        /**
         * Creates the single shared instance on first call.
         */
        @Synchronized
        fun instance():Cn2Spell{
            if(instance == null)
                instance = Cn2Spell()
            return instance!!
        }
    }

}
