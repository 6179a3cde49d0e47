/*
 * Generates 64-bit Long IDs that pack a millisecond timestamp, a 5-bit datacenter ID, a 5-bit
 * worker ID and a 12-bit sequence within each millisecond. Each nextId call reads the clock
 * through timeGen and compares it with lastTimestamp, which either resets sequence or advances it.
 * When one millisecond's 4096 values are used up, it waits in tilNextMillis. The companion lazily
 * supplies one shared worker with both IDs set to 0.
 */
package com.pelnono.base.utils

/**
 * @FileName:
 * SnowflakeIdWorker
 * @Desc:
 * SnowflakeIdWorker
 *
 * @param workerId     工作机器ID(0~31)
 * @param datacenterId 数据中心ID(0~31)
 */
class SnowflakeIdWorker(private val workerId: Long,

                        private val datacenterId: Long) {
    /**
     * 毫秒内序列(0~4095)
     */
    private var sequence: Long = 0

    /**
     * 上次生成id的时间戳
     */
    private var lastTimestamp = -1L

    /**
     * Both IDs must lie in 0..31 because each gets 5 bits, and 32 would spill into the
     * neighbouring field, so construction fails with IllegalArgumentException.
     */
    init {
        //        workerid
        if (workerId > MAX_WORKER_ID || workerId < 0) {
            throw IllegalArgumentException(String.format("worker Id can't be greater than %d or less than 0",
                    MAX_WORKER_ID))
        }

        if (datacenterId > MAX_DATACENTER_ID || datacenterId < 0) {
            throw IllegalArgumentException(String.format("datacenter Id can't be greater than %d or less than 0",
                    MAX_DATACENTER_ID))
        }

    }

    /**
     * Synchronized on the instance, so two threads cannot both read and advance sequence and
     * lastTimestamp for the same millisecond.
     */
    @Synchronized fun nextId(): Long {
        //初始为当前时间
        var timestamp = timeGen()

        //如果目前的时间戳小于上次时间戳，说明时钟发生了回拨
        if (timestamp < lastTimestamp) {
            throw IllegalArgumentException(
                    String.format(
                            "Clock moved backwards.  Refusing to generate id for %d milliseconds", lastTimestamp - timestamp))
        }

        //如果相等
        if (lastTimestamp == timestamp) {
//            相同毫秒内，序列号自增
            sequence = sequence + 1 and SEQUENCE_MASK
            // Sequence went from 4095 to 4096 and the mask wrapped it to 0; the ID keeps sequence
            // 0 but takes the next millisecond instead.
            if (sequence == 0L) {
//                同一毫秒的序列数已经达到最大，阻塞等下一毫秒
                timestamp = tilNextMillis(lastTimestamp)
            }
        } else {
//             不同毫秒内，序列号置为0
            sequence = 0L
        }
        //上次时间戳等于当前时间戳
        lastTimestamp = timestamp
        // 时间戳、数据中心ID、机器ID和序列号按位拼接成ID
        val nextId = (timestamp - TWEPOCH shl TIMESTAMP_LEFT_SHIFT.toInt()
        ) or (datacenterId shl DATACENTER_ID_SHIFT.toInt()) or
                (workerId shl WORKER_ID_SHIFT.toInt()) or sequence

        // Example with timestamp 1000, datacenter 1, worker 2 and sequence 3: 1000 shl 22 =
        // 4194304000, plus 1 shl 17 = 131072, plus 2 shl 12 = 8192, plus 3, gives 4194443267; with
        // TWEPOCH 0 the full epoch milliseconds are shifted.
        return nextId

    }

    /**
     * 阻塞到下一个毫秒，直到获得新的时间戳
     *
     * @param lastTimestamp 上次生成ID的时间截
     * @return 当前时间戳
     */
    protected fun tilNextMillis(lastTimestamp: Long): Long {
        var timestamp = timeGen()
        // Spins on the clock with no sleep while the caller still holds the nextId lock.
        while (timestamp <= lastTimestamp) {
            timestamp = timeGen()
        }
        return timestamp
    }

    /**
     * 返回以毫秒为单位的当前时间
     *
     * @return 当前时间(毫秒)
     */
    protected fun timeGen(): Long {
        return System.currentTimeMillis()
    }

    companion object {

// 时间毫秒左移22位

        private const val TIMESTAMP_LEFT_SHIFT = 22L

//------------------------------------------

        private const val WORKER_ID_BITS = 5L

        private const val DATACENTER_ID_BITS = 5L

        private const val SEQUENCE_BITS = 12L
//        --------------------------------------------

        /**
         * 支持的最大机器id
         */
        private const val MAX_WORKER_ID = 31L

        /**
         * 开始时间截
         */

        private const val TWEPOCH = 0L
//     -------------------------------------------
        /**
         * 支持的最大数据中心id
         */
        private const val MAX_DATACENTER_ID = 31L

        /**
         * 将机器id左移
         */
        private const val WORKER_ID_SHIFT = 12L

        /**
         * 数据中心id 向左移动17
         */
        private const val DATACENTER_ID_SHIFT = 17L
//        --------------------------------------------------------

        /**
         * 生成序列的掩码，这里为4095 (0xfff)
         */
        private const val SEQUENCE_MASK = 4095L
//        ----------------------------------------------------

        private var workerInstance: SnowflakeIdWorker? = null

        /**
         * The property getter would compile to getInstance() and clash with the function below on
         * the JVM; this name lets both exist.
         */
        @get:JvmName("sharedInstance")
        val instance: SnowflakeIdWorker
            @Synchronized get() {
                // The getter is synchronized, so the null check and the creation happen together
                // and concurrent first callers share one worker.
                if (null == workerInstance) {
                    workerInstance = SnowflakeIdWorker(0, 0)
                }
                return workerInstance!!
            }

        fun getInstance(): SnowflakeIdWorker? = instance
    }

}
