/*
 * Holds a default instance, an info string and an objects array, and decodes flags from the start
 * of that string. isActive and getCount read its two lowest bits.
 */
package unnamed;

public final class RawMessageInfo implements Stateful {
    public final MessageLiteDefault defaultInstance;
    public final String info;
    public final int flags;
    public final Object[] objects;

    public RawMessageInfo(MessageLiteDefault messageLiteDefault, String str, Object[] objArr) {
        this.defaultInstance = messageLiteDefault;
        this.info = str;
        this.objects = objArr;
        char charAt = str.charAt(0);
        // A first char below 0xD800 is the whole flags value.
        if (charAt < 55296) {
            this.flags = charAt;
            return;
        }
        // chars from 0xD800 up carry 13 bits each; the first char below it ends the value
        int value = charAt & 8191;
        int i = 13;
        int i2 = 1;
        while (true) {
            int i3 = i2 + 1;
            char charAt2 = str.charAt(i2);
            if (charAt2 >= 55296) {
                value |= (charAt2 & 8191) << i;
                i += 13;
                i2 = i3;
            } else {
                this.flags = value | (charAt2 << i);
                return;
            }
        }
    }

    @Override
    public final boolean isActive() {
        return (this.flags & 2) == 2;
    }

    @Override
    public final int getCount() {
        return (this.flags & 1) == 1 ? 1 : 2;
    }

    @Override
    public final MessageLiteDefault getState() {
        return this.defaultInstance;
    }

    public final Object[] getObjects() {
        return this.objects;
    }

    public final String e() {
        return this.info;
    }
}
