// Stand-in for the vivo ad SDK's com.vivo.mobilead.model.BackUrlInfo (where to return after a jump; only passed along here).
package com.vivo.mobilead.model;

public class BackUrlInfo {
}
