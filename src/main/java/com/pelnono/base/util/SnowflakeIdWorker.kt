/*
 * Generates 64-bit IDs by packing the current millisecond, a 5-bit datacenter ID, a 5-bit worker
 * ID and a 12-bit per-millisecond counter into one Long. The constructor checks both IDs against
 * limits derived in the companion object. nextId is synchronized on the instance and keeps
 * lastTimestamp and sequence, so calls within one millisecond get distinct counters and a full
 * counter waits for the next millisecond. getInstance lazily builds one shared worker with both
 * IDs set to 0.
 */
package com.pelnono.base.util

/**
 * Twitter 雪花算法 ID 生成器 - 生成趋势递增的分布式唯一 ID
 *
 * 功能：基于 Twitter Snowflake 算法生成全局唯一 ID，
 *       支持分布式环境下的 ID 生成，每毫秒最多生成 4096 条。
 *
 * 算法结构（64位）：
 * - 1位符号位：始终为0（正数）
 * - 41位时间戳：毫秒级时间戳，约69年
 * - 5位数据中心 ID
 * - 5位机器 ID
 * - 12位自增序列号：同一毫秒内自增
 */
class SnowflakeIdWorker(workerId: Long, datacenterId: Long) {

    /** 机器 ID（0~31） */
    private val workerId: Long

    /** 数据中心 ID（0~31） */
    private val datacenterId: Long

    /** 毫秒内自增序列号（12位） */
    private var sequence = 0L

    /** 上次生成 ID 的时间戳 */
    private var lastTimestamp = -1L

    //==============================Constructors=====================================

    /**
     * @param workerId     工作机器ID（0~31）
     * @param datacenterId 数据中心ID（0~31）
     */
    init {
        // maxWorkerId evaluates to 31, so valid IDs are 0 to 31; datacenterId follows the same
        // rule.
        if (workerId > maxWorkerId || workerId < 0) {
            throw IllegalArgumentException(
                String.format("worker Id can't be greater than %d or less than 0", maxWorkerId)
            )
        }
        if (datacenterId > maxDatacenterId || datacenterId < 0) {
            throw IllegalArgumentException(
                String.format("datacenter Id can't be greater than %d or less than 0", maxDatacenterId)
            )
        }
        this.workerId = workerId
        this.datacenterId = datacenterId
    }

    /**
     * 获取当前时间戳
     */
    protected fun timeGen(): Long {
        return System.currentTimeMillis()
    }

    /**
     * 生成下一个 ID（线程安全）
     * @return 分布式唯一 ID
     */
    @Synchronized
    fun nextId(): Long {
        var timestamp = timeGen()
        // If the clock steps back, this throws rather than risk repeating an ID already issued;
        // the message gives the gap in milliseconds.
        if (timestamp < lastTimestamp) {
            throw IllegalArgumentException(
                String.format(
                    "Clock moved backwards.  Refusing to generate id for %d milliseconds",
                    lastTimestamp - timestamp
                )
            )
        }
        if (lastTimestamp == timestamp) {
            // 同一毫秒内，自增序列号
            sequence = sequence + 1 and sequenceMask
            if (sequence == 0L) {
                // 当前毫秒内序列号用尽，等待下一毫秒
                timestamp = tilNextMillis(lastTimestamp)
            }
        } else {
            // 新的毫秒，序列号从0开始
            sequence = 0L
        }
        // This is set only after the sequence step, so the next call compares against the
        // millisecond actually encoded. With shifts of 22, 17 and 12, a timestamp T with
        // datacenter 1, worker 2 and sequence 3 packs as (T shl 22) or 131072 or 8192 or 3.
        // Because twepoch is 0, T is milliseconds since the Unix epoch.
        lastTimestamp = timestamp
        // 组装最终 ID：时间戳 | 数据中心ID | 机器ID | 序列号
        return (timestamp - twepoch shl timestampLeftShift.toInt()).toLong() or
                (datacenterId shl datacenterIdShift.toInt()) or
                (workerId shl workerIdShift.toInt()) or sequence
    }

    /**
     * 等待下一毫秒
     */
    protected fun tilNextMillis(lastTimestamp: Long): Long {
        var timestamp = timeGen()
        // Busy-waits by polling timeGen until the clock passes lastTimestamp; it never sleeps.
        while (timestamp <= lastTimestamp) {
            timestamp = timeGen()
        }
        return timestamp
    }

    /**
     * Each max value is -1 xor (-1 shl n), which leaves only the low n bits set. The shifts 12, 17
     * and 22 come from 12 sequence bits plus 5 worker bits and 5 datacenter bits.
     */
    companion object {
        private var instance: SnowflakeIdWorker? = null

        @Synchronized
        fun getInstance(): SnowflakeIdWorker? {
            if (instance == null) {
                // Created on the first call under the companion's lock, so concurrent first calls
                // still share one instance.
                instance = SnowflakeIdWorker(0, 0)
            }
            return instance
        }

        //==============================Fields===========================================
        /** 起始时间截（毫秒），为 0 即从 Unix 纪元起算 */
        private val twepoch = 0L

        /** 机器ID占用的位数 */
        private val workerIdBits = 5L

        /** 数据中心ID占用的位数 */
        private val datacenterIdBits = 5L

        /** 最大机器ID：31 */
        private val maxWorkerId = -1L xor (-1L shl workerIdBits.toInt())

        /** 最大数据中心ID：31 */
        private val maxDatacenterId = -1L xor (-1L shl datacenterIdBits.toInt())

        /** 序列号占用的位数 */
        private val sequenceBits = 12L

        /** 机器ID左移位数 */
        private val workerIdShift = sequenceBits

        /** 数据中心ID左移位数 */
        private val datacenterIdShift = sequenceBits + workerIdBits

        /** 时间截左移位数 */
        private val timestampLeftShift = sequenceBits + workerIdBits + datacenterIdBits

        /** 序列号掩码：0b111111111111 = 4095 */
        private val sequenceMask = -1L xor (-1L shl sequenceBits.toInt())
    }
}
