/*
 * Netty inbound handler that reacts to idle events. Writer idleness queues a type-4 heartbeat.
 * Reader idleness queues a type-7 probe twice, and the third consecutive read-idle event resets
 * the connection instead. Any inbound read clears the read-idle count. Sends run as tasks on the
 * client's loop group and are skipped when the channel is no longer active.
 */
package com.pelnono.hugou.socket.handle;

import com.pelnono.hugou.socket.netty.NettyTcpClient;
import com.pelnono.hugou.socket.utils.SocketUtils;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * 空闲检测与心跳处理
 *
 */
public class HeartbeatHandler extends ChannelInboundHandlerAdapter
{

    /**
     * Created on the first writer-idle event, then reused and bound to that first context.
     */
    private HeartbeatTask heartbeatTask;

    private NettyTcpClient imsClient;
    /**
     * Consecutive read-idle events since the last inbound message.
     */
    private int mReadIdeleCount = 0;

    public HeartbeatHandler(NettyTcpClient instance) {
        imsClient = instance;
    }
    
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception
    {
        // The event is passed on first, so later pipeline handlers still see it.
        super.userEventTriggered(ctx, evt);
        if (!(evt instanceof IdleStateEvent))
        {
            return;
        }
        
        IdleState state = ((IdleStateEvent) evt).state();
        switch (state)
        {
            case READER_IDLE:
                // Counts 0 and 1 send a probe and increment; at 2 the count is reset and the
                // connection is reset. Three idle periods with no reads therefore trigger a
                // reconnect.
                if (mReadIdeleCount >= 2)
                {
                    mReadIdeleCount = 0;
                    // 连续超时两次则尝试自动重连
                   imsClient.resetConnect(false);
                }
                else
                {
                    // Each read probe gets its own task, so a queued probe keeps its type.
                    HeartbeatTask probeTask = new HeartbeatTask(ctx);
                    probeTask.setType(7);
                    imsClient.getLoopGroup().execWorkTask(probeTask);
                    mReadIdeleCount++;
                }
                break;
            case WRITER_IDLE:
                if (heartbeatTask == null)
                {
                    heartbeatTask = new HeartbeatTask(ctx);
                }
                // The type is set to 4 before every queueing.
                heartbeatTask.setType(4);
                imsClient.getLoopGroup().execWorkTask(heartbeatTask);
                break;
            
            default:
        }
    }
    
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception
    {
        super.channelRead(ctx, msg);
        // Any inbound message means the link is alive, so the probe count starts over.
        mReadIdeleCount = 0;
    }
    
    // 发送心跳
    private class HeartbeatTask implements Runnable
    {
        /**
         * Defaults to 4, the heartbeat type.
         */
        private int type = 4;

        private ChannelHandlerContext ctx;

        public HeartbeatTask(ChannelHandlerContext ctx)
        {
            this.ctx = ctx;
        }
        
        public void setType(int type)
        {
            this.type = type;
        }
        
        @Override
        public void run()
        {   
            // Checked when the task runs, not when it is queued, since the channel can close in
            // between.
            if (ctx.channel().isActive())
            {
                // 发送数据
                NettyTcpClient.sendMsgToServer(SocketUtils.sendHeartBeating(type));
            }
        }
    }
}
