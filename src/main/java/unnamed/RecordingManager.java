/*
 * Books recordings on a receptor and copies HMC content-instance JSON into a local store.
 * startRecording refuses a second request while its "rb:"-prefixed tag is in pendingRequests;
 * otherwise it starts a RecordingRequestThread, which sets and later removes that entry.
 * parseContentInstance stores the channel with its links, genres and media, then calls
 * parseContent for the nested content, then stores the booking with its stop reason, links, errors
 * and target devices, and finally the instance and its transcode bookings. Each record goes
 * through the same find, then insert or update, step on the ContentDao from SessionConfigHolder,
 * with link records stored first so the value upsertLink returns can be kept in the owning record.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sky.com.R;
import sky.com.database.entity.hmc.HMCBooking;
import sky.com.database.entity.hmc.HMCChannel;
import sky.com.database.entity.hmc.HMCContent;
import sky.com.database.entity.hmc.HMCContentInstance;
import sky.com.database.entity.hmc.HMCContentMedia;
import sky.com.database.entity.hmc.HMCMedia;
import sky.com.database.entity.hmc.HMCParentalRating;
import sky.com.database.entity.hmc.HMCSynopsis;
import sky.com.database.entity.hmc.HMCTranscodeBooking;
import sky.com.model.Airing;
import sky.com.model.Receptor;

public final class RecordingManager {
    /**
     * Maps a notice tag to the request state. RecordingRequestThread writes 1 while it waits for
     * the receptor and 2 after a successful booking, and removes the entry when its run ends.
     * PatienceMessageTask reads it, and startRecording treats any entry as a request still in
     * progress.
     */
    public static final HashMap<String, Integer> pendingRequests = new HashMap<>();
    public static boolean sBookingEnabled;

    // ---- startRecording: issues a recording request to the HMC (nPVR booking) ----
    public static void startRecording(Context context, Airing airing, boolean keepProgram, Receptor receptor, ResultCallback3 callback) {
        // The same tag serves as the pendingRequests key and as the tag for showing and dismissing
        // the request's notices, so both requests for one airing use one tag. For example, airing
        // key "123" gives "rb:123".
        String noticeTag = "rb:" + airing.getAiringKey();
        // Either state, 1 or 2, blocks the call. The entry only goes away when the earlier thread
        // finishes, and after that the same airing can be requested again.
        if (pendingRequests.get(noticeTag) != null) {
            DialogToastUtil.toastShort(R.string.rb_in_course);
            return;
        }
        // The thread makes the network call off the caller's thread. It reports through callback
        // on the main looper, or through a notice when callback is null.
        Thread t = new RecordingRequestThread(airing, context, noticeTag, receptor, keepProgram, callback);
        t.start();
    }

    public interface RecordingCallback {
        /** A page of booking events; endReached is true on the last page. */
        void onRecordingsLoaded(int lastPage, ArrayList list, boolean endReached);
    }

    /**
     * Filled in by RecordingRequestThread. success is also true when a failed request was queued
     * for a later retry. message is the text shown to the user, and response can be null.
     */
    public static final class RecordingResult {
        public boolean success;
        public String message;
        public HmcApiClient.ApiResponse response;
    }

    /**
     * The object must contain "channel" and "content" objects. Without them, the later _links
     * lookups dereference null. A JSONException from getJSONObject on a non-object array entry
     * stops the parse at that point, leaving earlier rows already written. Returns the stored
     * instance.
     */
    public static HMCContentInstance parseContentInstance(JSONObject contentInstance) throws JSONException {
        SessionConfigHolder configHolder = SessionConfigHolder.getInstance();
        JSONObject jsonChannel = contentInstance.optJSONObject("channel");
        HMCChannel channelInfo = new HMCChannel();
        // optString and optBoolean return "" or false for missing keys rather than throwing, so
        // absent fields leave empty values instead of stopping the parse.
        try {
            channelInfo.channelId = jsonChannel.optString("id");
            channelInfo.logoUrl = jsonChannel.optString("name");
            channelInfo.imageUrl = jsonChannel.optString("logicalChannelNumber");
            channelInfo.isCatchup = jsonChannel.optBoolean("isFavourite");
            channelInfo.isLocked = jsonChannel.optBoolean("isPlayable");
            // null, rather than optBoolean's false, lets an absent key be told apart from an
            // explicit false.
            if (jsonChannel.has("isLocked")) {
                channelInfo.isRecordable = jsonChannel.optBoolean("isLocked");
            } else {
                channelInfo.isRecordable = null;
            }
            channelInfo.name = jsonChannel.optString("videoFormat");
        } catch (Exception ignored) {}

        JSONObject links = jsonChannel.optJSONObject("_links");

        // Every read and write in this method and in parseContent goes through this one DAO, which
        // is taken from the SessionConfigHolder singleton.
        ContentDao dao = (ContentDao) configHolder.target;
        if (links != null) {
            JSONObject self = links.optJSONObject("self");
            // The value upsertLink returns for the stored link is kept in the channel field, and
            // the same applies to each link below.
            if (self != null) channelInfo.startTime = dao.upsertLink(new HmcLink(self));
            JSONObject playSession = links.optJSONObject("playSession");
            if (playSession != null) channelInfo.expiresAt = dao.upsertLink(new HmcLink(playSession));
            JSONObject favoritesAdd = links.optJSONObject("favorites_add");
            if (favoritesAdd != null) channelInfo.endTime = dao.upsertLink(new HmcLink(favoritesAdd));
            JSONObject favoritesRemove = links.optJSONObject("favorites_remove");
            if (favoritesRemove != null) channelInfo.lastUpdated = dao.upsertLink(new HmcLink(favoritesRemove));
            JSONObject lock = links.optJSONObject("lock");
            if (lock != null) channelInfo.validUntil = dao.upsertLink(new HmcLink(lock));
        }

        // Runs after all links are upserted, so the channel row is written with the link values
        // already set.
        HMCChannel existingChannelInfo = dao.findHmcChannel(channelInfo.channelId);
        if (existingChannelInfo == null) {
            dao.insertHmcChannel(channelInfo);
        } else {
            channelInfo.channelId = existingChannelInfo.channelId;
            dao.updateHmcChannel(channelInfo);
        }

        // Each entry must be a JSON object, because getJSONObject throws on anything else. Each
        // genre is looked up by genreId and inserted or updated. Then a (channelId, genreId)
        // relation is upserted, so parsing the same channel again does not duplicate rows.
        JSONArray genreList = jsonChannel.optJSONArray("genre");
        if (genreList != null) {
            for (int j = 0; j < genreList.length(); j++) {
                JSONObject jsonGenre = genreList.getJSONObject(j);
                StringPair2 genreInfo = new StringPair2(0);
                try {
                    genreInfo.first = jsonGenre.optString("genreId");
                    genreInfo.second = jsonGenre.optString("name");
                } catch (Exception ignored) {}

                StringPair2 existingGenre = dao.findGenre(genreInfo.first);
                if (existingGenre == null) {
                    dao.insertGenre(genreInfo);
                } else {
                    genreInfo.first = existingGenre.first;
                    dao.updateGenre(genreInfo);
                }


                // store relation between genre and channel
                StringPair channelGenreKey = new StringPair();
                channelGenreKey.key = channelInfo.channelId;
                channelGenreKey.value = genreInfo.first;
                StringPair existingChannelGenreKey = dao.findChannelGenre(channelGenreKey.key, channelGenreKey.value);
                if (existingChannelGenreKey == null) {
                    dao.insertChannelGenre(channelGenreKey);
                } else {
                    channelGenreKey.key = existingChannelGenreKey.key;
                    channelGenreKey.value = existingChannelGenreKey.value;
                    dao.updateChannelGenre(channelGenreKey);
                }

            }
        }

        // Media rows are matched by url. The id comes from insertMedia for a new row or from the
        // existing row. That id then keys the channel-media relation.
        JSONArray mediaList = jsonChannel.optJSONArray("media");
        if (mediaList != null) {
            for (int j = 0; j < mediaList.length(); j++) {
                JSONObject jsonMedia = mediaList.getJSONObject(j);
                HMCMedia mediaInfo = new HMCMedia(jsonMedia);
                HMCMedia existingMedia = dao.findMediaByName(mediaInfo.url);
                long mediaId;
                if (existingMedia == null) {
                    mediaId = dao.insertMedia(mediaInfo);
                } else {
                    mediaInfo.mediaId = existingMedia.mediaId;
                    dao.updateMedia(mediaInfo);
                    mediaId = existingMedia.mediaId;
                }

                // store relation between media and channel
                ChannelMedia channelMediaKey = new ChannelMedia();
                channelMediaKey.mediaId = mediaId;
                channelMediaKey.channelId = channelInfo.channelId;
                ChannelMedia existingKey = dao.findChannelMedia(channelMediaKey.mediaId, channelMediaKey.channelId);
                if (existingKey == null) {
                    dao.insertChannelMedia(channelMediaKey);
                } else {
                    dao.updateChannelMedia(channelMediaKey);
                }
            }
        }

        // The content is stored before the booking and the instance because the instance keeps the
        // content's id and title (see the instance fields set below).
        HMCContent contentRecord = parseContent(contentInstance.optJSONObject("content"));

        // A booking is optional. Without one, the stop reason, booking links, error and
        // target-device tables are not touched.
        JSONObject booking = contentInstance.optJSONObject("booking");
        if (booking != null) {
            HMCBooking bookingRecord = new HMCBooking(0);
            try {
                bookingRecord.id = booking.optString("id");
                bookingRecord.bookingType = booking.optString("bookingType");
                bookingRecord.contentInstanceId = booking.optString("contentInstanceId");
                bookingRecord.recordingState = booking.optString("recordingState");
                bookingRecord.recordingContentState = booking.optString("recordingContentState");
                bookingRecord.created = booking.optString("created");
                bookingRecord.lastModified = booking.optString("lastModified");
                bookingRecord.title = booking.optString("title");
                bookingRecord.isKeep = booking.optBoolean("isKeep");
            } catch (Exception ignored) {}

            JSONObject recordStopReason = booking.optJSONObject("recordStopReason");
            if (recordStopReason != null) {
                NameValuePair data = new NameValuePair(0);
                try {
                    data.name = recordStopReason.optString("id");
                    data.value = recordStopReason.optString("displayMessage");
                } catch (Exception ignored) {}

                // The stop reason is keyed by its id, and the booking refers to it by that id
                // through recordStopReasonId.
                NameValuePair existing = dao.findStopReason(data.name);
                if (existing == null) {
                    dao.insertStopReason(data);
                } else {
                    data.name = existing.name;
                    dao.updateStopReason(data);
                }

                bookingRecord.recordStopReasonId = data.name;
            }

            links = booking.optJSONObject("_links");
            if (links != null) {
                JSONObject episodeBookings = links.optJSONObject("episodeBookings");
                if (episodeBookings != null)
                    bookingRecord.episodeBookingsLink = dao.upsertLink(new HmcLink(episodeBookings));
                JSONObject playSession = links.optJSONObject("playSession");
                if (playSession != null)
                    bookingRecord.playSessionLink = dao.upsertLink(new HmcLink(playSession));
                JSONObject eventBooking = links.optJSONObject("eventBooking");
                if (eventBooking != null)
                    bookingRecord.eventBookingLink = dao.upsertLink(new HmcLink(eventBooking));
                JSONObject plannerEvent = links.optJSONObject("plannerEvent");
                if (plannerEvent != null)
                    bookingRecord.plannerEventLink = dao.upsertLink(new HmcLink(plannerEvent));
            }

            // The booking is written after its links and stop reason are set, so one insert or
            // update carries them. The error and device relations below reuse bookingRecord.id.
            HMCBooking existingBooking = dao.findBooking(bookingRecord.id);
            if (existingBooking == null) {
                dao.insertBooking(bookingRecord);
            } else {
                bookingRecord.id = existingBooking.id;
                dao.updateBooking(bookingRecord);
            }

            // Error strings are upserted by their text. Their id comes from insertError or from
            // the existing row's expiresAt, and it is paired with the booking id in a relation
            // row.
            JSONArray errorList = booking.optJSONArray("errors");
            if (errorList != null) {
                for (int j = 0; j < errorList.length(); j++) {
                    String error = errorList.optString(j);
                    if (error != null) {
                        long errorId;
                        CacheKey data = new CacheKey();
                        data.url = error;

                        CacheKey existing = dao.findError(data.url);
                        if (existing == null) {
                            errorId = dao.insertError(data);
                        } else {
                            data.expiresAt = existing.expiresAt;
                            dao.updateError(data);
                            errorId = existing.expiresAt;
                        }

                        BookingError errorRelation = new BookingError();
                        errorRelation.bookingId = bookingRecord.id;
                        errorRelation.errorId = errorId;
                        BookingError existingError = dao.findBookingError(errorRelation.errorId, errorRelation.bookingId);
                        if (existingError == null) {
                            dao.insertBookingError(errorRelation);
                        } else {
                            dao.updateBookingError(errorRelation);
                        }
                    }
                }
            }

            // Each device string is upserted by its text. The id comes from insertTargetDevice or
            // the existing row's number, and it is linked to the booking by (deviceId, bookingId).
            JSONArray targetDevices = booking.optJSONArray("targetDevices");
            if (targetDevices != null) {
                for (int j = 0; j < targetDevices.length(); j++) {
                    LongStringPair data = new LongStringPair();
                    data.text = targetDevices.optString(j);

                    long deviceId;
                    LongStringPair existingDevice = dao.findTargetDevice(data.text);
                    if (existingDevice == null) {
                        deviceId = dao.insertTargetDevice(data);
                    } else {
                        data.number = existingDevice.number;
                        dao.updateTargetDevice(data);
                        deviceId = existingDevice.number;
                    }

                    // store relation between device and booking
                    BookingEntity deviceRelation = new BookingEntity();
                    deviceRelation.deviceId = deviceId;
                    deviceRelation.bookingId = bookingRecord.id;
                    BookingEntity existingDeviceRelation = dao.findBookingDevice(deviceRelation.deviceId, deviceRelation.bookingId);
                    if (existingDeviceRelation == null) {
                        dao.insertBookingDevice(deviceRelation);
                    } else {
                        deviceRelation.bookingId = existingDeviceRelation.bookingId;
                        deviceRelation.deviceId = existingDeviceRelation.deviceId;
                        dao.updateBookingDevice(deviceRelation);
                    }

                }
            }

        }

        // The instance is built from the whole JSON object. Its _links values are then written
        // into startTimeMillis and endTimeMillis before the row is stored.
        HMCContentInstance instance = new HMCContentInstance(contentInstance);

        links = contentInstance.optJSONObject("_links");
        if (links != null) {
            JSONObject self = links.optJSONObject("self");
            if (self != null) instance.startTimeMillis = dao.upsertLink(new HmcLink(self));
            JSONObject playSession = links.optJSONObject("playSession");
            if (playSession != null) instance.endTimeMillis = dao.upsertLink(new HmcLink(playSession));
        }

        // These three fields hold the content id, the channel id and the content title, in that
        // order, tying the instance to the rows stored above.
        instance.licenseUrl = contentRecord.id;
        instance.subtitleUrl = channelInfo.channelId;
        instance.subtitleFormat = contentRecord.title;
        HMCContentInstance existingInstance = dao.findContentInstance(instance.id);
        if (existingInstance == null) {
            dao.insertContentInstance(instance);
        } else {
            instance.id = existingInstance.id;
            dao.updateContentInstance(instance);
        }



        // All transcode-booking ids are gathered before anything is merged and passed with the
        // instance id to deleteAllNamed. An absent array passes an empty list instead. For
        // example, entries with ids A and B give okIds [A, B].
        JSONArray transcodeBookingList = contentInstance.optJSONArray("transcodeBookings");
        if (transcodeBookingList != null) {
            ArrayList<String> okIds = new ArrayList<>();
            for (int j = 0; j < transcodeBookingList.length(); j++) {
                JSONObject jsonTranscodeBooking = transcodeBookingList.getJSONObject(j);
                HMCTranscodeBooking hmcTranscodeBooking = new HMCTranscodeBooking(jsonTranscodeBooking);
                okIds.add(hmcTranscodeBooking.id);
            }
            dao.deleteAllNamed(instance.id, okIds);

            // only the first transcode booking is stored with its languages
            JSONObject jsonTranscodeBooking = transcodeBookingList.optJSONObject(0);
            if (jsonTranscodeBooking != null) {
                HMCTranscodeBooking transcodeBooking = new HMCTranscodeBooking(jsonTranscodeBooking);
                // The merged transcode booking records the instance id in its channelId field.
                transcodeBooking.channelId = instance.id;
                dao.mergeTranscodeBooking(transcodeBooking);

                JSONArray audioLanguages = jsonTranscodeBooking.optJSONArray("audioLanguages");
                if (audioLanguages != null) {
                    for (int k = 0; k < audioLanguages.length(); k++) {
                        String data = audioLanguages.getString(k);
                        // Blank language codes are skipped. upsertLanguage returns the language
                        // id, kept in time and reused as languageId.
                        if (data != null && !data.trim().isEmpty()) {
                            TimedValueRecord lang = new TimedValueRecord();
                            lang.value = data;
                            lang.time = dao.upsertLanguage(lang);

                            ContentCreditEntity credit = new ContentCreditEntity();
                            // The audio relation is keyed by (languageId, bookingId), where
                            // languageId is the id upsertLanguage returned.
                            credit.languageId = lang.time;
                            credit.bookingId = transcodeBooking.id;
                            ContentCreditEntity creditRelation = dao.findTranscodeAudioLanguage(credit.languageId, credit.bookingId);
                            if (creditRelation == null) {
                                dao.insertTranscodeAudioLanguage(credit);
                            } else {
                                dao.updateTranscodeAudioLanguage(credit);
                            }

                        }
                    }
                }

                // Same as the audio languages: blank codes are skipped, and each language id is
                // paired with the transcode booking id.
                JSONArray subtitleLanguages = jsonTranscodeBooking.optJSONArray("subtitleLanguages");
                if (subtitleLanguages != null) {
                    for (int k = 0; k < subtitleLanguages.length(); k++) {
                        String data = subtitleLanguages.getString(k);
                        if (data != null && !data.trim().isEmpty()) {
                            TimedValueRecord lang = new TimedValueRecord();
                            lang.value = data;
                            lang.time = dao.upsertLanguage(lang);

                            TranscodeBookingSubtitle slidesCredit = new TranscodeBookingSubtitle();
                            slidesCredit.languageId = lang.time;
                            slidesCredit.bookingId = transcodeBooking.id;
                            TranscodeBookingSubtitle slidesCreditRelation = dao.findTranscodeSubtitleLanguage(slidesCredit.languageId, slidesCredit.bookingId);
                            if (slidesCreditRelation == null) {
                                dao.insertTranscodeSubtitleLanguage(slidesCredit);
                            } else {
                                dao.updateTranscodeSubtitleLanguage(slidesCredit);
                            }

                        }
                    }
                }

            }
        } else {
            dao.deleteAllNamed(instance.id, new ArrayList<>());
        }
        return instance;
    }

    /**
     * contentObj must be non-null, because its _links are read directly. The content row is keyed
     * by (id, title). Every child table below (synopsis, rating, credits, languages, genres,
     * flags, advisories, media) links back through that same id and title pair.
     */
    public static HMCContent parseContent(JSONObject contentObj) {
        SessionConfigHolder configHolder = SessionConfigHolder.getInstance();
        HMCContent contentRecord = new HMCContent(contentObj);
        JSONObject links = contentObj.optJSONObject("_links");
        ContentDao dao = (ContentDao) configHolder.target;
        if (links != null) {
            JSONObject self = links.optJSONObject("self");
            if (self != null) contentRecord.startTime = dao.upsertLink(new HmcLink(self));
            JSONObject show = links.optJSONObject("show");
            if (show != null) contentRecord.endTime = dao.upsertLink(new HmcLink(show));
            JSONObject season = links.optJSONObject("season");
            if (season != null) contentRecord.lastUpdated = dao.upsertLink(new HmcLink(season));
        }

        HMCContent existingContent = dao.findContent(contentRecord.id, contentRecord.title);
        if (existingContent == null) {
            dao.insertContent(contentRecord);
        } else {
            // When the parsed value is -1, the stored position is carried over so the update does
            // not overwrite it. For example, stored 1200 and parsed -1 writes 1200.
            if (contentRecord.resumePosition == -1) {
                contentRecord.resumePosition = existingContent.resumePosition;
            }
            dao.updateContent(contentRecord);
        }



        JSONObject jsonSynopsis = contentObj.optJSONObject("synopsis");
        if (jsonSynopsis != null) {
            // language, shortSynopsis, longSynopsis and extendedSynopsis hold the content id, title,
            // short and long text, in the columns' order.
            HMCSynopsis synopsis = new HMCSynopsis();
            try {
                synopsis.longSynopsis = jsonSynopsis.optString("short");
                synopsis.extendedSynopsis = jsonSynopsis.optString("long");
            } catch (Exception ignored) {}

            synopsis.language = contentRecord.id;
            synopsis.shortSynopsis = contentRecord.title;
            // The synopsis is matched on content id and title, which sit in language and
            // shortSynopsis.
            HMCSynopsis existingSynopsis = dao.findSynopsis(synopsis.language, synopsis.shortSynopsis);
            if (existingSynopsis == null) {
                dao.insertSynopsis(synopsis);
            } else {
                dao.updateSynopsis(synopsis);
            }

            // Without an episode number, take it from the short synopsis ("Ep 5 ...") and store the content again.
            if ((contentRecord.episodeNumber == null || contentRecord.episodeNumber.isEmpty()) && !"season".equals(contentRecord.contentType) && synopsis.longSynopsis != null) {
                // The pattern is "Ep", an optional character, optional spaces, then digits. "Ep.
                // 12" and "ep12" both give "12". "Episode 3" does not match, because "Ep" plus one
                // character must be followed by spaces or digits.
                Pattern pattern = Pattern.compile(
                        "Ep.?\\s*(\\d+)",
                        Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(synopsis.longSynopsis);
                if (matcher.find()) {
                    contentRecord.episodeNumber = matcher.group(1);
                }

                // The content is written again even when the pattern found nothing. The same
                // resumePosition rule as the first write applies.
                HMCContent existingContent2 = dao.findContent(contentRecord.id, contentRecord.title);
                if (existingContent2 == null) {
                    dao.insertContent(contentRecord);
                } else {
                    if (contentRecord.resumePosition == -1) {
                        contentRecord.resumePosition = existingContent2.resumePosition;
                    }
                    dao.updateContent(contentRecord);
                }

            }
        }

        JSONObject jsonParentalRating = contentObj.optJSONObject("parentalRating");
        if (jsonParentalRating != null) {
            // country and ratingCode hold the content id and title (the columns' order).
            HMCParentalRating rating = new HMCParentalRating();
            try {
                rating.ratingName = jsonParentalRating.optString("name");
                rating.ratingDescription = jsonParentalRating.optString("value");
            } catch (Exception ignored) {}

            rating.country = contentRecord.id;
            rating.ratingCode = contentRecord.title;
            // The rating is matched by the content id and title held in country and ratingCode.
            HMCParentalRating existingRating = dao.findHmcParentalRating(rating.country, rating.ratingCode);
            if (existingRating == null) {
                dao.insertHmcParentalRating(rating);
            } else {
                dao.updateHmcParentalRating(rating);
            }
        }

        // Entries that are not objects are skipped. Each credit is matched by (name, type), and
        // its id comes from insertCredit or the existing row. That id is stored in expiresAt of
        // the relation row next to the content id and title.
        JSONArray artistList = contentObj.optJSONArray("credits");
        if (artistList != null) {
            for (int j = 0; j < artistList.length(); j++) {
                JSONObject jsonArtist = artistList.optJSONObject(j);
                if (jsonArtist != null) {
                    Credit credit = new Credit(0);
                    try {
                        credit.name = jsonArtist.optString("name");
                        credit.type = jsonArtist.optString("type");
                    } catch (Exception ignored) {}

                    long creditId;
                    Credit artist1 = dao.findCredit(credit.name, credit.type);
                    if (artist1 == null) {
                        creditId = dao.insertCredit(credit);
                    } else {
                        credit.creditId = artist1.creditId;
                        dao.updateCredit(credit);
                        creditId = artist1.creditId;
                    }

                    CacheEntry creditRelation = new CacheEntry();
                    creditRelation.key = contentRecord.id;
                    creditRelation.value = contentRecord.title;
                    creditRelation.expiresAt = creditId;
                    CacheEntry creditRelation2 = dao.findContentCredit(creditRelation.expiresAt, creditRelation.key, creditRelation.value);
                    if (creditRelation2 == null) {
                        dao.insertContentCredit(creditRelation);
                    } else {
                        dao.updateContentCredit(creditRelation);
                    }
                }
            }
        }

        // Unlike the transcode-booking languages, every entry is stored here, blank strings
        // included. Each one goes through upsertLanguage, and its id is linked to the content by
        // (id, title).
        JSONArray audioLanguages = contentObj.optJSONArray("audioLanguages");
        if (audioLanguages != null) {
            for (int j = 0; j < audioLanguages.length(); j++) {
                String data = audioLanguages.optString(j);
                if (data != null) {
                    TimedValueRecord audioLanguage = new TimedValueRecord();
                    audioLanguage.value = data;
                    long langId = dao.upsertLanguage(audioLanguage);

                    TimedEntry languagePair = new TimedEntry();
                    languagePair.timestamp = langId;
                    languagePair.key = contentRecord.id;
                    languagePair.value = contentRecord.title;
                    TimedEntry existingPair = dao.findContentAudioLanguage(languagePair.timestamp, languagePair.key, languagePair.value);
                    if (existingPair == null) {
                        dao.insertContentAudioLanguage(languagePair);
                    } else {
                        dao.updateContentAudioLanguage(languagePair);
                    }
                }
            }
        }

        JSONArray subtitleLanguages = contentObj.optJSONArray("subtitleLanguages");
        if (subtitleLanguages != null) {
            for (int j = 0; j < subtitleLanguages.length(); j++) {
                String data = subtitleLanguages.optString(j);
                if (data != null) {
                    TimedValueRecord slidesLanguage = new TimedValueRecord();
                    slidesLanguage.value = data;
                    long langId = dao.upsertLanguage(slidesLanguage);

                    FavoriteRecord slidesPair = new FavoriteRecord();
                    slidesPair.languageId = langId;
                    slidesPair.contentId = contentRecord.id;
                    slidesPair.contentTitle = contentRecord.title;
                    FavoriteRecord existingSlidesPair = dao.findContentSubtitleLanguage(slidesPair.languageId, slidesPair.contentId, slidesPair.contentTitle);
                    if (existingSlidesPair == null) {
                        dao.insertContentSubtitleLanguage(slidesPair);
                    } else {
                        dao.updateContentSubtitleLanguage(slidesPair);
                    }

                }
            }
        }

        // Genre names are matched by their text. The id comes from insertGenreName or the existing
        // row's timestamp, and it is stored in clickTimeMillis of the relation.
        JSONArray genreList = contentObj.optJSONArray("genres");
        if (genreList != null) {
            for (int j = 0; j < genreList.length(); j++) {
                String jsonGenre = genreList.optString(j);
                if (jsonGenre != null) {
                    TimestampedString genre = new TimestampedString();
                    genre.value = jsonGenre;
                    long genreId;
                    TimestampedString existingGenre = dao.findGenreName(jsonGenre);
                    if (existingGenre == null) {
                        genreId = dao.insertGenreName(genre);
                    } else {
                        genre.timestamp = existingGenre.timestamp;
                        dao.updateGenreName(genre);
                        genreId = existingGenre.timestamp;
                    }

                    // store relation between genre and content
                    ReferrerInfo relation = new ReferrerInfo();
                    relation.sourceName = contentRecord.id;
                    relation.mediumName = contentRecord.title;
                    relation.clickTimeMillis = genreId;
                    ReferrerInfo existingRelation = dao.findContentGenre(relation.clickTimeMillis, relation.sourceName, relation.mediumName);
                    if (existingRelation == null) {
                        dao.insertContentGenre(relation);
                    } else {
                        dao.updateContentGenre(relation);
                    }

                }
            }
        }

        // Each flag is matched by its label. The relation row stores the flag id, the content id
        // and title, and the flag's boolean "value", which is false when absent.
        JSONArray contentFlags = contentObj.optJSONArray("contentFlags");
        if (contentFlags != null) {
            for (int j = 0; j < contentFlags.length(); j++) {
                JSONObject jsonFlag = contentFlags.optJSONObject(j);
                if (jsonFlag != null) {
                    TimedValue flag = new TimedValue(0);
                    try {
                        flag.label = jsonFlag.optString("contentFlag");
                    } catch (Exception ignored) {}

                    long flagId;
                    TimedValue existingFlag = dao.findContentFlag(flag.label);
                    if (existingFlag == null) {
                        flagId = dao.insertContentFlag(flag);
                    } else {
                        flag.timestamp = existingFlag.timestamp;
                        dao.updateContentFlag(flag);
                        flagId = existingFlag.timestamp;
                    }

                    // store relation between content flag and content
                    StreamInfo flagRelationship = new StreamInfo();
                    flagRelationship.size = flagId;
                    flagRelationship.name = contentRecord.id;
                    flagRelationship.path = contentRecord.title;
                    flagRelationship.complete = jsonFlag.optBoolean("value");
                    StreamInfo existingFlagRelationship = dao.findContentFlagValue(flagRelationship.size, flagRelationship.name, flagRelationship.path);
                    if (existingFlagRelationship == null) {
                        dao.insertContentFlagValue(flagRelationship);
                    } else {
                        dao.updateContentFlagValue(flagRelationship);
                    }

                }
            }
        }

        // Advisories are matched on (display, flag), and each id is linked to the content in the
        // same way as the other relations.
        JSONArray advisories = contentObj.optJSONArray("contentAdvisories");
        if (advisories != null) {
            for (int j = 0; j < advisories.length(); j++) {
                JSONObject advisory = advisories.optJSONObject(j);
                if (advisory != null) {
                    ContentAdvisory advisory1 = new ContentAdvisory(0);
                    try {
                        advisory1.display = advisory.optString("advisoryDisplay");
                        advisory1.flag = advisory.optString("advisoryFlag");
                    } catch (Exception ignored) {}

                    long advisoryId;
                    ContentAdvisory existingAdvisory = dao.findAdvisory(advisory1.display, advisory1.flag);
                    if (existingAdvisory == null) {
                        advisoryId = dao.insertAdvisory(advisory1);
                    } else {
                        advisory1.advisoryId = existingAdvisory.advisoryId;
                        dao.updateAdvisory(advisory1);
                        advisoryId = existingAdvisory.advisoryId;
                    }

                    // store relation between advisory and content
                    TimedValue2 adv = new TimedValue2();
                    adv.name = contentRecord.id;
                    adv.value = contentRecord.title;
                    adv.timestamp = advisoryId;
                    TimedValue2 existingAdvEntry = dao.findContentAdvisory(adv.timestamp, adv.name, adv.value);
                    if (existingAdvEntry == null) {
                        dao.insertContentAdvisory(adv);
                    } else {
                        dao.updateContentAdvisory(adv);
                    }

                }
            }
        }

        // Same media handling as in parseContentInstance, except that entries which are not
        // objects are skipped rather than throwing.
        JSONArray mediaList = contentObj.optJSONArray("media");
        if (mediaList != null) {
            for (int j = 0; j < mediaList.length(); j++) {
                JSONObject mediaJson = mediaList.optJSONObject(j);
                if (mediaJson != null) {
                    HMCMedia media = new HMCMedia(mediaJson);
                    HMCMedia existingMedia = dao.findMediaByName(media.url);
                    long mediaId;
                    if (existingMedia == null) {
                        mediaId = dao.insertMedia(media);
                    } else {
                        media.mediaId = existingMedia.mediaId;
                        dao.updateMedia(media);
                        mediaId = existingMedia.mediaId;
                    }

                    HMCContentMedia contentMedia = new HMCContentMedia();
                    contentMedia.name = contentRecord.id;
                    contentMedia.format = contentRecord.title;
                    contentMedia.mediaId = mediaId;
                    HMCContentMedia existingContentMedia = dao.findContentMedia(contentMedia.mediaId, contentMedia.name, contentMedia.format);
                    if (existingContentMedia == null) {
                        dao.insertContentMedia(contentMedia);
                    } else {
                        dao.updateContentMedia(contentMedia);
                    }

                }
            }
        }
        // parseContentInstance reads the returned record's id and title to link the instance.
        return contentRecord;
    }
}
