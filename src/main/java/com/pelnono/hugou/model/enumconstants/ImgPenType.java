package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One numbering from 1 to 22 covers colours, pens, eraser, shapes and text, so values must stay
 * unique across groups.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ImgPenType {
    /**
     * 画笔颜色
     */
    int BLACK = 1;//黑色
    int WHITE = 2;//白色
    int ORANGE = 3;//橙色
    int YELLOW = 4;//黄色
    int BLUE = 5;//蓝色
    int GREEN = 6;//绿色
    int PURPLE = 7;//紫色
    int PENCIL = 8;//铅笔
    int MARK = 9;//马克笔
    int MASK = 10;//蒙版笔
    /**
     * 橡皮擦
     */
    int ERASOR = 11;//橡皮
    /**
     * 描边图形
     */
    int SQUARE1 = 12;//正方形1
    int RECTANGLE1 = 13;//矩形1
    int ROUND1 = 14;//圆形1
    int OVAL1 = 15;//椭圆1
    int TRIANGLE1 = 16;//三角形1
    /**
     * 填充图形
     */
    int SQUARE2 = 17;//正方形2
    int RECTANGLE2 = 18;//矩形2
    int ROUND2 = 19;//圆形2
    int OVAL12 = 20;//椭圆2
    int TRIANGLE2 = 21;//三角形2
    /**
     * 上传文字
     */
    int TEXT = 22;//文字
}
