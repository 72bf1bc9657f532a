/*
 * Checks that ProtoMessage writes exactly the bytes its own size computation promises, skipping
 * null array entries. It also checks that AdConfig hands out one shared default instance and one
 * cached parser, and how its signal-source field is read back.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class AdProtoTest {

    @Test
    public void protoMessageWritesSetFieldsInTheSizeItComputes() throws Exception {
        ProtoMessage message = new ProtoMessage();
        message.count = 300;
        message.extra = new ExtraPayload();
        ItemPayload item = new ItemPayload();
        item.unknownFields = new byte[] {8, 1};
        // The null entries here and in tags are skipped on write, so each array adds exactly one
        // element.
        message.items = new ItemPayload[] {item, null};
        message.tags = new TagPayload[] {null, new TagPayload()};
        // Sizing the buffer from getSerializedSize makes the 12 expected bytes also prove that
        // size and write agree. For example, 300 becomes 0xAC 2 (300 & 127 = 44, plus the 0x80
        // continue bit, then 300 >> 7 = 2), and field 17's tag, 17 << 3 | 2 = 138, takes two
        // bytes, 0x8A 1.
        byte[] bytes = new byte[message.getSerializedSize()];
        message.writeTo(new CodedOutput(bytes));
        // 7: varint 300; 10: empty message; 11: the item's two bytes; 17: empty message.
        assertArrayEquals(new byte[] {56, (byte) 0xAC, 2, 82, 0, 90, 2, 8, 1, (byte) 0x8A, 1, 0}, bytes);
    }

    @Test
    public void adConfigGivesDefaultInstanceBuilderParserAndSignalSource() {
        AdConfig config = AdConfig.getDefaultInstance();
        assertSame(config, config.dynamicMethod(4, null, null));
        assertSame(config, ProtoLiteMessage.getDefaultInstance(AdConfig.class));
        MessageParser<AdConfig> parser = (MessageParser<AdConfig>) config.dynamicMethod(5, null, null);
        // The parser is created once and kept, so a second request returns the same object.
        assertSame(parser, config.dynamicMethod(5, null, null));
        AdConfig built = new AdConfig.Builder().instance;
        assertNotSame(config, built);
        assertEquals(SignalSource.ENUM_SIGNAL_SOURCE_ADSHIELD, built.getSignalSource());
        // Field 1 (zzeg): 0, then 9, which no source has.
        AdConfig parsed = parser.parseFrom(new byte[] {8, 0});
        assertNotSame(config, parsed);
        assertEquals(SignalSource.ENUM_SIGNAL_SOURCE_UNSPECIFIED, parsed.getSignalSource());
        // An unknown value reads back as ADSHIELD, the same as a freshly built instance.
        assertEquals(SignalSource.ENUM_SIGNAL_SOURCE_ADSHIELD, parser.parseFrom(new byte[] {8, 9}).getSignalSource());
    }
}
