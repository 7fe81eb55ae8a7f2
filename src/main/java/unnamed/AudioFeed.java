/*
 * Runnable that is fed address requests and can be stopped.
 */
package unnamed;

public interface AudioFeed
    extends Runnable
{

    void feed(AddressRequest addressrequest);

    void stop();
}
