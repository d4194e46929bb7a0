/*
 * Parcelable written by hand so a lesson can travel in an Intent or Bundle. writeToParcel and
 * CREATOR must keep the same field order, or fields are read into the wrong properties.
 */
package com.ixvolix.listenandwriteenglish.model.lesson

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A lesson card, or a promoted app shown as a card when packageAds is set.
 */
data class LessonEnglish(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("package_ads") val packageAds: String = ""
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue keeps a null id as null, which writeInt could not.
        dest.writeValue(id)
        dest.writeString(name)
        dest.writeString(image)
        dest.writeString(packageAds)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LessonEnglish> {
            // Strings read back as null become empty, matching the constructor defaults.
            override fun createFromParcel(source: Parcel) = LessonEnglish(
                source.readValue(Int::class.java.classLoader) as Int?,
                source.readString().orEmpty(), source.readString().orEmpty(), source.readString().orEmpty()
            )

            override fun newArray(size: Int) = arrayOfNulls<LessonEnglish>(size)
        }
    }
}
