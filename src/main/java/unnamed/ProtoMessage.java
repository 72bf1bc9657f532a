/*
 * Message with an optional int, an optional nested message and two repeated nested-message fields,
 * written and sized field by field. writeTo emits the fields with tags 7, 10, 11 and 17, then
 * calls the base writeTo. computeSerializedSize adds the same fields to the base size, so the two
 * methods must stay in step: every written field must be counted with the same tag. Null scalars,
 * null arrays and null array elements are skipped by both.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdvn;

public final class ProtoMessage extends NanoMessage<ProtoMessage> {
    public Integer count = null;
    public ExtraPayload extra = null;
    /**
     * These arrays start empty rather than null, so an untouched message writes no repeated
     * entries; both methods also tolerate a null array.
     */
    public ItemPayload[] items = new ItemPayload[0];
    public TagPayload[] tags = TagPayload.emptyArray();

    public ProtoMessage() {
        this.unknownFields = null;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutput output) throws zzdvn {
        Integer num = this.count;
        if (num != null) {
            output.writeInt32(7, num.intValue());
        }
        ExtraPayload extraPayload = this.extra;
        if (extraPayload != null) {
            output.writeMessage(10, extraPayload);
        }
        ItemPayload[] itemArr = this.items;
        // i is declared here but used later as the index into tags; the items loop uses its own j.
        int i = 0;
        // Each non-null item is written as a separate tag-11 entry and null slots are skipped, so
        // the array {a, null, b} produces two entries.
        if (itemArr != null && itemArr.length > 0) {
            int j = 0;
            while (true) {
                ItemPayload[] items = this.items;
                if (j >= items.length) {
                    break;
                }
                ItemPayload item = items[j];
                if (item != null) {
                    output.writeMessage(11, item);
                }
                j++;
            }
        }
        TagPayload[] tagArr = this.tags;
        if (tagArr != null && tagArr.length > 0) {
            while (true) {
                TagPayload[] tags = this.tags;
                if (i >= tags.length) {
                    break;
                }
                TagPayload tag = tags[i];
                if (tag != null) {
                    output.writeMessage(17, tag);
                }
                i++;
            }
        }
        super.writeTo(output);
    }

    @Override
    public final int computeSerializedSize() {
        // Starts from the base class size, then adds each present field in the same order writeTo
        // writes them.
        int c = super.computeSerializedSize();
        Integer num = this.count;
        if (num != null) {
            c += CodedOutput.computeInt32Size(7, num.intValue());
        }
        ExtraPayload extraPayload = this.extra;
        if (extraPayload != null) {
            c += CodedOutput.computeMessageSize(10, extraPayload);
        }
        ItemPayload[] itemArr = this.items;
        int i = 0;
        if (itemArr != null && itemArr.length > 0) {
            int j = 0;
            while (true) {
                ItemPayload[] items = this.items;
                if (j >= items.length) {
                    break;
                }
                ItemPayload item = items[j];
                if (item != null) {
                    c += CodedOutput.computeMessageSize(11, item);
                }
                j++;
            }
        }
        TagPayload[] tagArr = this.tags;
        // With no tags, the total accumulated so far is the result.
        if (tagArr == null || tagArr.length <= 0) {
            return c;
        }
        while (true) {
            TagPayload[] tags = this.tags;
            if (i >= tags.length) {
                return c;
            }
            TagPayload tag = tags[i];
            if (tag != null) {
                c += CodedOutput.computeMessageSize(17, tag);
            }
            i++;
        }
    }
}
