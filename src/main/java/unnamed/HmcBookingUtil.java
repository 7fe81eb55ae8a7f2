/*
 * Helpers for home-media transcode bookings. One checks free space against a booking's size, and
 * one registers every stored channel as a favourite and starts a sync thread for each channel that
 * has a DVB URL. Free space is read from the external storage root through StatFs. The channel
 * pass uses the ContentDao held by SessionConfigHolder.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;

import java.util.Iterator;

import sky.com.App;
import sky.com.database.entity.hmc.HMCTranscodeBooking;
import sky.com.model.Channel;

public final class HmcBookingUtil {
    /**
     * Returns free kilobytes on external storage, or -1 when storage is not mounted. A path that
     * StatFs rejects counts as 0 free, not unknown.
     */
    private static long getSpaceAvailableOnStorage() {
        final String[] cacheDirNames = MediaCache.cacheDirNames;
        long availableKBytes;
        if (Environment.getExternalStorageState().equals("mounted")) {
            final String path = Environment.getExternalStorageDirectory().getPath();
            long availableBytes;
            try {
                final StatFs statFs = new StatFs(path);
                final long blockSizeLong = statFs.getBlockSizeLong();
                availableBytes = statFs.getAvailableBlocksLong() * blockSizeLong;
            } catch (IllegalArgumentException ex) {
                availableBytes = 0L;
            }
            availableKBytes = availableBytes / 1024L;
        } else {
            availableKBytes = -1L;
        }
        if (availableKBytes >= 0L) {
            return availableKBytes;
        }
        return -1L;
    }

    // True when free space is unknown, no booking is given, or free space exceeds the booking size plus a margin
    public static boolean hasSufficientStorage(final HMCTranscodeBooking hmcTranscodeBooking) {
        // Margin kept free beyond the booking. Example: a 2,048,000-byte booking is 2000 KB, so
        // more than 1,026,000 KB must be free, and exactly that amount fails.
        final long reserveKBytes = 1024000L;
        final long spaceAvailableOnStorage = getSpaceAvailableOnStorage();
        if (spaceAvailableOnStorage < 0L || hmcTranscodeBooking == null) {
            return true;
        }
        final long size = hmcTranscodeBooking.size;
        final long bytesPerKByte = 1024;
        return spaceAvailableOnStorage > size / bytesPerKByte + reserveKBytes;
    }

    /**
     * Runs only when the household flag is set. Once the error record with key "0" exists, later
     * calls return at the first lookup, so the channel pass below runs only on a call that finds
     * no such record.
     */
    public static void syncBookedChannels() {
        final boolean isMultiHousehold = App.Flags.householdActivated;
        if (!isMultiHousehold) {
            return;
        }
        final ContentDao contentDao = (ContentDao) SessionConfigHolder.getInstance().target;
        if (contentDao.findBookingErrorRecord("0") != null) {
            return;
        }
        final BookingErrorRecord bookingErrorRecord = new BookingErrorRecord();
        bookingErrorRecord.key = "0";
        bookingErrorRecord.source = "USER";
        bookingErrorRecord.code = 15;
        if (contentDao.findBookingErrorRecord("0") == null) {
            contentDao.insertBookingErrorRecord(bookingErrorRecord);
        } else {
            contentDao.updateBookingErrorRecord(bookingErrorRecord);
        }
        final Iterator iterator = contentDao.listAllEntries().iterator();
        while (iterator.hasNext()) {
            final Channel channel = (Channel)iterator.next();
            final UserProfileFavorite userProfileFavorite = new UserProfileFavorite();
            userProfileFavorite.key = bookingErrorRecord.key;
            userProfileFavorite.channelId = channel.channelId;
            // Each channel becomes a favourite under key "0": inserted when absent and updated
            // otherwise, so duplicate entries don't make duplicate rows.
            if (contentDao.findUserProfileFavorite(userProfileFavorite.key, userProfileFavorite.channelId) == null) {
                contentDao.insertUserProfileFavorite(userProfileFavorite);
            } else {
                contentDao.updateUserProfileFavorite(userProfileFavorite);
            }
            final String dvbUrl = channel.getDvbUrl();
            final boolean syncEnabled = SyncSettings.syncEnabled;
            // Channels without a DVB URL get a favourite but no sync thread. Every other channel
            // starts its own thread, and nothing waits for it.
            if (dvbUrl == null) {
                continue;
            }
            new Thread(new ChannelSyncTask(dvbUrl, null)).start();
        }
    }
}
