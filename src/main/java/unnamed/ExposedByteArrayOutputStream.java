/*
 * Lets outside code read and write a ByteArrayOutputStream's live internal buffer and byte count
 * in place.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * 由于ByteArrayOutputStream对外并没有提供存取字节数组的相关接口，这里将缓存接口暴露出来
 * 使外部关联使用
 * 但在使用过程中，需要注意线程安全问题
 */
public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
    /**
     * close()后仍可访问
     *
     * @return 缓存字节数组
     */
    public byte[] getBuffer() {
        return buf;
    }

    /**
     * 外部直接操作缓存时，保持与内部一致性
     *
     * @return 已保存字节count
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        // After writing into getBuffer() directly, set the new total here so size() and
        // toByteArray() include those bytes.
        this.count = count;
    }

    public ExposedByteArrayOutputStream(int size) {
        super(size);
    }

    public ExposedByteArrayOutputStream() {
    }
}
