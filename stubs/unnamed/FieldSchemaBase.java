// Stand-in for protobuf-lite's unknown field schema: the operations a schema gives on field stores.
package unnamed;

public abstract class FieldSchemaBase {
    public abstract void makeImmutable(Object object);

    public abstract int getSerializedSize(Object object);

    public abstract int getSerializedSizeLite(Object object);

    public abstract void writeTo(Object fieldSet, OutputWriter writer);

    public abstract void writeToLite(Object fieldSet, OutputWriter writer);

    public abstract Object mergeFields(Object currFieldSet, Object newFieldSet);

    public abstract Object getFieldSet(Object obj);

    public abstract void setFieldSet(Object message, Object fieldSetValue);

    public abstract void setBuilderFieldSet(Object baseMessageObj, Object fieldSetObj);

    public abstract Object newFieldSet();

    public abstract void putVarint(Object fieldLiteObj, int tag, long value);
}
