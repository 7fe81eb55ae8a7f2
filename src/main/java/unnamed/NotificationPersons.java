/*
 * Static helper that attaches an android.app.Person to a notification by forwarding to
 * Notification.Builder.addPerson, which needs API level 28.
 */
package unnamed;

import android.app.Notification;
import android.app.Person;

//---------------------------------------------------------------------------------------------
public final class NotificationPersons
{
    public static void addPerson(Notification.Builder userBuilder, Person person)
    {
        userBuilder.addPerson(person);
    }

    //---------------------------------------------------------------------------------------------
}
//=================================================================================================
