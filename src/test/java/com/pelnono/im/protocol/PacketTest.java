package com.pelnono.im.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelnono.im.extensions.PacketExtensionsKt;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/** The IM frame: what a packet carries through encode and decode, and what is refused. */
public class PacketTest {

    @Test
    public void frameRoundTripFillsSenderReceiverAndTime() {
        Packet p = new Packet();
        p.setCmd(5);
        Map<String, Object> from = new HashMap<>();
        from.put("key", 9);
        Map<String, Object> to = new HashMap<>();
        to.put("key", "40");
        Map<String, Object> m = new HashMap<>();
        m.put("from", from);
        m.put("to", to);
        m.put("time", "1700000000000");
        p.setMap(m);
        ByteBuf buf = Unpooled.buffer();
        Packet.Companion.encodePacket(p, buf);
        Packet back = Packet.Companion.decodePacket(buf);
        assertEquals(5, back.getCmd());
        assertEquals(9L, back.getFromId());
        assertEquals(40L, back.getToId());
        assertEquals(1700000000000L, back.getUkTime());
        assertEquals(5, PacketExtensionsKt.getChatType(back));
    }

    @Test
    public void aHeartbeatFrameAloneIsDecoded() {
        EmbeddedChannel channel = new EmbeddedChannel(new PacketDecoder());
        channel.writeInbound(Unpooled.buffer().writeByte(Packet.HEAD_DATA).writeInt(0).writeByte(4).writeShort(Packet.FOOTER_DATA));
        Packet heartbeat = channel.readInbound();
        assertEquals(4, heartbeat.getCmd());
    }

    @Test
    public void frameWithWrongFooterIsRefused() {
        ByteBuf buf = Unpooled.buffer().writeByte(Packet.HEAD_DATA).writeInt(0).writeByte(4).writeShort(0x0000);
        assertNull(Packet.Companion.decodePacket(buf));
    }
}
