/*
 * Computes a lowercase hex SHA-1 hash of the app's own signing certificate and returns the first
 * hash as a string. On API 28 and later it reads signing info; below that it reads the older
 * signatures field.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import com.google.common.io.BaseEncoding
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureHasher {

    @JvmStatic
    fun getSignatureHash(context: Context): String{
        val pm: PackageManager = context.packageManager
        val packageName: String = context.packageName

        val signatureSHA1 = try{
            val signatureHashes: ArrayList<String>? = if (Build.VERSION.SDK_INT >= 28) {
                pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)?.takeIf {
                    it.signingInfo != null
                }?.run {
                    // With several signers, the current content signers are hashed. With one
                    // signer, its certificate history is hashed instead.
                    if (signingInfo.hasMultipleSigners())
                        hashSignatures(signingInfo.apkContentsSigners)
                    else
                        hashSignatures(signingInfo.signingCertificateHistory)
                }

            } else {
                pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)?.takeIf {
                    it.signatures != null
                }?.run {
                    // An empty array or a null first entry gives no hash list.
                    if (signatures.isNotEmpty() && signatures[0] != null) {
                        hashSignatures(signatures)
                    } else null
                }
            }
            // Only the first hash is kept, whatever the signer count.
            signatureHashes?.get(0)
        }catch (e:PackageManager.NameNotFoundException) {
            null
        }
        // A null result becomes the text "null" through Kotlin's nullable toString.
        return signatureSHA1.toString()
    }

    @JvmStatic
    fun hashSignatures(signatures: Array<out Signature>): ArrayList<String> {
        val shaList: ArrayList<String> = ArrayList()
        for (signature in signatures) {
            val hash = signature.toByteArray()
            var md: MessageDigest?
            try {
                // Each 20-byte SHA-1 digest is base16 encoded as 40 lowercase hex characters. If
                // SHA1 is unavailable, that signature is skipped, so the list can be shorter than
                // the input.
                md = MessageDigest.getInstance("SHA1")
                val publicKey = md.digest(hash)
                val shaHash = BaseEncoding.base16().lowerCase().encode(publicKey)
                if (shaHash != null) {
                    shaList.add(shaHash)
                }
            } catch (e: NoSuchAlgorithmException) {
            }
        }
        return shaList
    }
}
