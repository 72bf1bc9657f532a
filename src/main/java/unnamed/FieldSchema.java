/*
 * Adapter that connects generic schema calls to FieldStore: it gets, sets and creates the store
 * kept on a MessageObject, and sizes, writes, merges and adds varints to a FieldStore. Some
 * methods take the message and read its fieldStore. Others take the FieldStore itself, so callers
 * must pass the right object to each.
 */
package unnamed;

public final class FieldSchema extends FieldSchemaBase {

    /**
     * Shared by setFieldSet and setBuilderFieldSet, so messages and builders store the field set
     * the same way.
     */
    public static void setFieldStore(Object object, FieldStore fieldSet) {
        ((MessageObject)object).fieldStore = fieldSet;
    }

    /**
     * Takes the message, not the store, and freezes the store it holds.
     */
    @Override
    public final void makeImmutable(Object object) {
        ((MessageObject)object).fieldStore.makeImmutable();
    }

    @Override
    public final int getSerializedSize(Object object) {
        // Unlike makeImmutable, the argument here is the FieldStore itself, not the message.
        return ((FieldStore)object).getSerializedSize();
    }

    @Override
    public final int getSerializedSizeLite(Object object) {
        return ((FieldStore)object).getSerializedSizeLite();
    }

    /**
     * Receives the store directly and delegates. writeToLite below follows the same pattern.
     */
    @Override
    public final void writeTo(Object fieldSet, OutputWriter writer) {
        ((FieldStore)fieldSet).writeTo(writer);
    }

    @Override
    public final void writeToLite(Object fieldSet, OutputWriter writer) {
        ((FieldStore)fieldSet).writeToLite(writer);
    }

    /**
     * 合并两个可序列化属性列表
     */
    @Override
    public final Object mergeFields(Object currFieldSet, Object newFieldSet) {
        FieldStore fieldSetOne = (FieldStore) currFieldSet;
        FieldStore fieldSetTwo = (FieldStore) newFieldSet;
        // Merging in the default instance changes nothing, so the current store is returned as is.
        // Otherwise FieldStore.merge builds the result.
        return fieldSetTwo.equals(FieldStore.getDefaultInstance()) ? fieldSetOne : FieldStore.merge(fieldSetOne, fieldSetTwo);
    }

    @Override
    public final Object getFieldSet(Object obj) {
        return ((MessageObject) obj).fieldStore;
    }

    @Override
    public final void setFieldSet(Object message, Object fieldSetValue) {
        setFieldStore(message, (FieldStore) fieldSetValue);
    }

    /**
     * Builders keep their fields in the same fieldStore slot as messages.
     */
    @Override
    public final void setBuilderFieldSet(Object baseMessageObj, Object fieldSetObj) {
        setFieldStore(baseMessageObj, (FieldStore) fieldSetObj);
    }

    @Override
    public final Object newFieldSet() {
        return FieldStore.newInstance();
    }

    /**
     * Stores the value boxed as a Long under tag shifted left by three, leaving the low three bits
     * as zero. For example, tag 5 is stored as 40.
     */
    @Override
    public final void putVarint(Object fieldLiteObj, int tag, long value) {
        ((FieldStore)fieldLiteObj).storeField(tag << 3, Long.valueOf(value));
    }
}
