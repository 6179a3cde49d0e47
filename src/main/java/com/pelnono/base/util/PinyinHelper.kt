/*
 * Lazily creates one Pinyin translator per helper and uses it for whole-string pinyin and for a
 * single leading letter.
 */
package com.pelnono.base.util

import net.duguying.pinyin.Pinyin

class PinyinHelper {

    private var pinyin : Pinyin? = null

    fun getFirstLetter(ch : String): String {
        // translateNoMark yields a String here, so array[0] is its first character. Any exception,
        // such as an empty input at ch[0], returns the input unchanged.
        return try{
            val char = ch[0]
            if(pinyin == null){
                pinyin =  Pinyin()
            }
            val array = pinyin?.translateNoMark(char.toString())
            if(array != null){
                array[0].toString()
            }else if(AppInfoUtils.getCharType(char) == 2){
                char.toString()
            }else{
                ""
            }
        } catch (ex : Exception){
            ch
        }
    }

    fun toPinyin(ch : String): String? {
        return  try {
            if(pinyin == null){
                pinyin =  Pinyin()
            }
            pinyin?.translateNoMark(ch)
        } catch (ex : Exception){
            ch
        }
    }

    companion object{
        private var instance: PinyinHelper? = null

        /**
         * Synchronized so concurrent first calls create only one helper; getInstance simply
         * delegates here.
         */
        @Synchronized
        fun getSafeInstance(): PinyinHelper {
            if (instance == null) {
                instance = PinyinHelper()
            }
            return instance!!
        }

        fun getInstance(): PinyinHelper = getSafeInstance()
    }
}
