package com.evtera.trb.base.utils;

import android.animation.TypeEvaluator;

/**
 * TypeEvaluator that produces an overshooting ease-out between start and end.
 */
public class KickBackAnimator implements TypeEvaluator<Float>{

    private final float overshoot = 1.70158f;
    float mDuration = 0f;

    public KickBackAnimator(){
    }

    /**
     * 设置时长
     * @param duration
     */
    public void setDuration(float duration) {
        // Must be set to a non-zero value before animating. With the default 0, evaluate computes
        // 0/0 and returns NaN.
        mDuration = duration;
    }

    /**
     * start和end相当于差值器，根据fraction来计算当前运动的距离值
     * @param fraction 当前已完成的百分比
     * @param startPoint 对应开画前的坐标点
     * @param endPoint 对应开画面的坐标点
     * @return
     */
    @Override
    public Float evaluate(float fraction, Float startPoint, Float endPoint) {
        // The scale to time is undone in calculate. For example, fraction 0.5 with duration 300
        // gives 150, and 150/300 - 1 = -0.5.
        fraction = fraction * mDuration;
        float distance = endPoint - startPoint;
        return calculate(fraction,distance,startPoint,mDuration);
    }

    /**
     *
     * @param currentTime 当前已花费时间
     * @param targetValue 终点与起点的差值
     * @param startPoint 开画板的位置
     * @param duration 动画总时长
     * @return
     */
    public Float calculate(float currentTime, float targetValue, float startPoint, float duration){
        // Maps elapsed time to the range -1..0, where -1 is the start and 0 is the end.
        currentTime = currentTime / duration - 1;
        return targetValue * ((currentTime) * currentTime * ((overshoot + 1) * currentTime + overshoot) + 1) + startPoint;
    }
}
