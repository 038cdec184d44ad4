/*
 * Keeps a sliding window of recent Long samples, newest first, and reduces it to a plain or a
 * weighted average; weights set by setWeights pair with samples by position, and reset drops both
 * the samples and the weights.
 */
package com.mivano.pantransfer.speed

import java.util.LinkedList
import kotlin.math.min

class SpeedSampling(val sampleSize: Int) {

    private val mSamples: LinkedList<Long> = LinkedList<Long>()
    private var mWeights: List<Double> = listOf()

    /**
     * 添加采样
     */
    fun add(value: Long) {
        // Once the window is full, the oldest sample at the tail is dropped and the new one goes
        // to the head; with sampleSize below 1 it still keeps one sample.
        if (mSamples.size >= sampleSize) {
            mSamples.removeLastOrNull()
        }
        mSamples.addFirst(value)
    }

    /**
     * 设置加权平均所用的权重
     */
    fun setWeights(weights: List<Double>) {
        mWeights = weights
    }

    /**
     * 重置采样
     */
    fun reset() {
        mSamples.clear()
        mWeights = listOf()
    }

    /**
     * 获取取样平均值，无须预设[mWeights]，只计算大于0[Long]采样点
     */
    fun getAverage(): Long {
        val list = mSamples.filter { it > 0 }
        // Zero and negative samples are ignored, and the division is integer division, e.g. [0,
        // 100, 51] gives (100 + 51) / 2 = 75.
        return if (list.isEmpty()) 0 else list.sum() / list.size
    }

    /**
     * 根据当前[该采样点靠后的排位][mSamples] 给予[mWeights]权重的加权平均
     */
    fun getWeightAverage(): Long {
        if (mWeights.isEmpty()) {
            return getAverage()
        }
        val size = min(mSamples.size, mWeights.size)
        if (size == 0) {
            return 0
        }

        var result = 0.0
        // zip stops at the shorter list, so weights[0] scales the newest sample, and unlike
        // getAverage non-positive samples count; e.g. samples [30, 20, 10] with weights [0.5, 0.3]
        // give 21 / 0.8 = 26.
        for ((v, w) in mSamples.zip(mWeights)) {
            result += (v * w)
        }

        val weightSum = mWeights.take(size).sum()
        return if (weightSum == 0.0) {
            0
        } else {
            (result / weightSum).toLong()
        }
    }

    /**
     * 获取大于0的取样数量
     */
    fun duration(): Int {
        return mSamples.count { it > 0 }
    }

    fun getSamples(): List<Long> {
        return mSamples
    }
}
