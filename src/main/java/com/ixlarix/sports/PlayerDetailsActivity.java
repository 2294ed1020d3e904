/*
 * Shows one player's detail screen. The launching intent names the list it came from
 * ("TopScorers", "CardScorers" or "TopAssist") and carries the matching serialized model under
 * "soccers". onCreate loads an ad and binds the views, then fills in the name, team, photo, team
 * image, nationality flag and the height, weight, age, nationality and birthdate rows; each value
 * sits in its own try, so a missing one shows "-" or a fallback drawable. The text rows follow one
 * of three paths, chosen by Lib.getLanguage and Lib.isUni: English, Myanmar with plain resource
 * strings, or Myanmar passed through Rabbit.uni2zg. Age comes from the static age helper, using
 * one Calendar captured at the start, and Lib.getTheme picks both the style applied first and the
 * colours applied last.
 */
package com.ixlarix.sports;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixlarix.sports.Model.CardScorers;
import com.ixlarix.sports.Model.TopAssist;
import com.ixlarix.sports.Model.TopScorers;
import com.ixlarix.sports.Utils.CountryCodes;
import com.ixlarix.sports.Utils.Lib;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;

import org.rabbitconverter.rabbit.Rabbit;

/**
 * Extends LocalizationActivity, which provides the setLanguage calls used in every branch below.
 */
public class PlayerDetailsActivity extends LocalizationActivity {

    /**
     * Glide options shared by the player photo and team image loads in all three branches. The
     * placeholder shows while loading and the error drawable replaces a failed download.
     * DiskCacheStrategy.RESOURCE caches the decoded resource rather than the original data.
     * Failures inside Glide are handled here, not by the surrounding catch blocks, which only see
     * exceptions thrown while the request is built.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.no_image_available)
            .error(R.drawable.no_image_available)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * SetTextI18n is suppressed because several rows receive literal "-" text or raw model strings
     * instead of resources.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before any window or content setup so the superclass and localization base can
        // initialise first.
        super.onCreate(savedInstanceState);

        Lib.hideWindowTitle(this);
        Lib.initDetect(this);
        // The theme must be set before setContentView so the inflated layout uses it. Any value
        // other than "DARK" falls back to DayTheme.
        setTheme(Lib.getTheme(this).equals("DARK") ? R.style.NightTheme : R.style.DayTheme);
        setContentView(R.layout.activity_player_details);
        // Converter used for two lookups on the player's nationality: a code for the flag drawable
        // name and a country name for the Myanmar branches.
        CountryCodes convert = new CountryCodes();
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request is built with no custom targeting and loads independently of the
        // player data below.
        adView.loadAd(adRequest);

        // Captured once so every age calculation on this screen measures against the same instant.
        Calendar now = Calendar.getInstance();
        LinearLayout bg = findViewById(R.id.player_details_group);
        CircleImageView personImg = findViewById(R.id.player_details_img);
        TextView personName = findViewById(R.id.player_details_name);
        ImageView teamImg = findViewById(R.id.player_details_team_img);
        TextView teamName = findViewById(R.id.player_details_team_name);
        TextView playerHeight = findViewById(R.id.player_details_height);
        TextView playerHeightLabel = findViewById(R.id.player_details_height_label);
        TextView playerWeight = findViewById(R.id.player_details_weight);
        TextView playerWeightLabel = findViewById(R.id.player_details_weight_label);
        TextView playerAge = findViewById(R.id.player_details_age);
        TextView playerAgeLabel = findViewById(R.id.player_details_age_label);
        TextView playerCountryLabel = findViewById(R.id.player_details_country_label);
        TextView playerCountry = findViewById(R.id.player_details_country);
        TextView playerBirthdate = findViewById(R.id.player_details_birthdate);
        TextView playerBirthdateLabel = findViewById(R.id.player_details_birthdate_label);
        CircleImageView playerCountryImg = findViewById(R.id.player_details_country_img);
        // The toolbar must be installed here; getSupportActionBar at the end of onCreate depends
        // on it and would otherwise have no action bar to configure.
        setSupportActionBar(findViewById(R.id.player_details_toolbar));

        Intent intent = getIntent();
        // Precondition: the intent must carry extras with a "fragment" string, since both
        // getExtras() and a switch on a null string would throw. A value matching no case skips
        // all filling, leaving the views with their layout defaults, while the theme colouring
        // still runs.
        switch (intent.getExtras().getString("fragment")) {
            case "TopScorers":
                // The "soccers" extra must really be a TopScorers here; a mismatched type throws
                // ClassCastException, which no try around this line catches.
                TopScorers ts = (TopScorers) intent.getSerializableExtra("soccers");
                // Every field gets its own try so that a null anywhere in the
                // getPlayer().getData() chain blanks only that one view. A NullPointerException is
                // caught like any other failure, and "-" is shown.
                try {
                    personName.setText(ts.getPlayer().getData().getFullname());
                } catch (Exception e) {
                    e.printStackTrace();
                    personName.setText("-");
                }
                try {
                    teamName.setText(ts.getTeam().getData().getName());
                } catch (Exception e) {
                    e.printStackTrace();
                    teamName.setText("-");
                }
                try {
                    // The player id arrives as a string and is parsed before Lib.getPersonImg
                    // builds the load source. For example, an id of "abc" throws
                    // NumberFormatException before Glide is called, so the catch sets the unknown
                    // drawable directly.
                    Glide.with(this).load(Lib.getPersonImg(Integer.parseInt(ts.getPlayer().getData().getPlayer_id()))).apply(options).into(personImg);
                } catch (Exception e) {
                    e.printStackTrace();
                    personImg.setImageResource(R.drawable.unknown);
                }
                try {
                    // Same pattern for the team id. A parse failure or null team falls back to the
                    // tnp drawable rather than to the Glide error image.
                    Glide.with(this).load(Lib.getTeamFlag(Integer.parseInt(ts.getTeam().getData().getId()))).apply(options).into(teamImg);
                } catch (Exception e) {
                    e.printStackTrace();
                    teamImg.setImageResource(R.drawable.tnp);
                }
                try {
                    // The drawable name is "flag_" plus the code from convert.getCode. When no
                    // such drawable exists, getIdentifier returns 0 and getDrawable(0) throws
                    // Resources.NotFoundException, so the catch shows the un drawable instead.
                    playerCountryImg.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("flag_" + convert.getCode(ts.getPlayer().getData().getNationality()), "drawable", getPackageName())));
                } catch (Exception e) {
                    e.printStackTrace();
                    playerCountryImg.setImageResource(R.drawable.un);
                }

                // Any language setting other than exactly "en" goes to the Myanmar branch.
                if (Lib.getLanguage(this).equals("en")) {

                    setLanguage("en");
                    // In English the labels come straight from string resources, with no numeral
                    // or encoding conversion.
                    playerHeightLabel.setText(getString(R.string.height));
                    playerWeightLabel.setText(getString(R.string.weight));
                    playerAgeLabel.setText(getString(R.string.age));
                    playerCountryLabel.setText(getString(R.string.nationality));
                    playerBirthdateLabel.setText(getString(R.string.birth_date));
                    try {
                        // English rows show the model's height, nationality, birthdate and weight
                        // strings unchanged, units included.
                        playerHeight.setText(ts.getPlayer().getData().getHeight());
                    } catch (Exception e) {
                        e.printStackTrace();
                        playerHeight.setText("-");
                    }
                    try {
                        playerCountry.setText(ts.getPlayer().getData().getNationality());
                    } catch (Exception e) {
                        e.printStackTrace();
                        playerCountry.setText("-");
                    }
                    try {
                        playerBirthdate.setText(ts.getPlayer().getData().getBirthdate());
                    } catch (Exception e) {
                        e.printStackTrace();
                        playerBirthdate.setText("-");
                    }
                    try {
                        playerWeight.setText(ts.getPlayer().getData().getWeight());
                    } catch (Exception e) {
                        e.printStackTrace();
                        playerWeight.setText("-");
                    }
                    try {
                        // The age counts whole years since the dd/MM/yyyy birthdate. Fewer than
                        // three fields throws ArrayIndexOutOfBoundsException and a non-numeric
                        // field throws NumberFormatException; both show "-".
                        playerAge.setText(String.valueOf(age(now, ts.getPlayer().getData().getBirthdate())));
                    } catch (Exception e) {
                        e.printStackTrace();
                        playerAge.setText("-");
                    }
                } else {
                    // The birthdate goes through Lib.myanNum once, before the Lib.isUni split,
                    // because both Myanmar sub-branches display it the same way.
                    setLanguage("my");
                    try {
                        playerBirthdate.setText(Lib.myanNum(ts.getPlayer().getData().getBirthdate()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        playerBirthdate.setText("-");
                    }
                    // Lib.isUni picks between showing resource strings as they are and passing
                    // labels and country names through Rabbit.uni2zg, which converts Myanmar
                    // Unicode text to the Zawgyi encoding.
                    if (Lib.isUni()) {
                        playerHeightLabel.setText(getString(R.string.height));
                        playerWeightLabel.setText(getString(R.string.weight));
                        playerAgeLabel.setText(getString(R.string.age));
                        playerCountryLabel.setText(getString(R.string.nationality));
                        playerBirthdateLabel.setText(getString(R.string.birth_date));
                        try {
                            // The country name comes from convert.getMCountry rather than the
                            // model's own nationality string. A null result or a lookup failure
                            // leaves "-".
                            playerCountry.setText(convert.getMCountry(ts.getPlayer().getData().getNationality()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerCountry.setText("-");
                        }
                        try {
                            // The "cm" suffix is replaced with fixed escaped text before
                            // Lib.myanNum runs over the whole string. A null height throws on
                            // replace and shows "-".
                            playerHeight.setText(Lib.myanNum(ts.getPlayer().getData().getHeight().replace("cm", "\u1005\u1004\u103a\u1010\u102e")));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerHeight.setText("-");
                        }
                        try {
                            // The "kg" suffix is handled like height, with the same replacement
                            // text in both sub-branches.
                            playerWeight.setText(Lib.myanNum(ts.getPlayer().getData().getWeight().replace("kg", "\u1000\u102e\u101c\u102d\u102f")));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerWeight.setText("-");
                        }
                        try {
                            // The age is computed as an int, turned into decimal text, then passed
                            // through Lib.myanNum. A birthdate that age() cannot parse shows "-".
                            playerAge.setText(Lib.myanNum(String.valueOf(age(now, ts.getPlayer().getData().getBirthdate()))));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerAge.setText("-");
                        }
                    } else {
                        // Labels in this sub-branch are the same resources as above, each
                        // converted through Rabbit.uni2zg before display.
                        playerHeightLabel.setText(Rabbit.uni2zg(getString(R.string.height)));
                        playerWeightLabel.setText(Rabbit.uni2zg(getString(R.string.weight)));
                        playerAgeLabel.setText(Rabbit.uni2zg(getString(R.string.age)));
                        playerCountryLabel.setText(Rabbit.uni2zg(getString(R.string.nationality)));
                        playerBirthdateLabel.setText(Rabbit.uni2zg(getString(R.string.birth_date)));
                        try {
                            // The looked-up country name is converted too, so a failure either in
                            // getMCountry or in the conversion shows "-".
                            playerCountry.setText(Rabbit.uni2zg(convert.getMCountry(ts.getPlayer().getData().getNationality())));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerCountry.setText("-");
                        }
                        try {
                            // The replacement text for "cm" here differs from the Unicode
                            // sub-branch in one escaped code point, while the "kg" replacement
                            // below is identical in both.
                            playerHeight.setText(Lib.myanNum(ts.getPlayer().getData().getHeight().replace("cm", "\u1005\u1004\u1039\u1010\u102e")));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerHeight.setText("-");
                        }
                        try {
                            playerWeight.setText(Lib.myanNum(ts.getPlayer().getData().getWeight().replace("kg", "\u1000\u102e\u101c\u102d\u102f")));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerWeight.setText("-");
                        }
                        try {
                            // The age path matches the Unicode sub-branch; only the labels and
                            // country name are converted in this sub-branch.
                            playerAge.setText(Lib.myanNum(String.valueOf(age(now, ts.getPlayer().getData().getBirthdate()))));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerAge.setText("-");
                        }
                    }
                }
                break;
            // The CardScorers case repeats the TopScorers sequence field for field, reading from
            // the CardScorers model; a change to one case has to be copied to the other two to
            // keep the screens consistent.
            case "CardScorers":
                // The extra must be a CardScorers; another type throws ClassCastException outside
                // any try.
                CardScorers cs = (CardScorers) intent.getSerializableExtra("soccers");
                try {
                    personName.setText(cs.getPlayer().getData().getFullname());
                } catch (Exception e) {
                    e.printStackTrace();
                    personName.setText("-");
                }
                try {
                    teamName.setText(cs.getTeam().getData().getName());
                } catch (Exception e) {
                    e.printStackTrace();
                    teamName.setText("-");
                }
                try {
                    // Same id parsing and fallback as the first case: a non-numeric or missing
                    // player id sets the unknown drawable.
                    Glide.with(this).load(Lib.getPersonImg(Integer.parseInt(cs.getPlayer().getData().getPlayer_id()))).apply(options).into(personImg);
                } catch (Exception e) {
                    e.printStackTrace();
                    personImg.setImageResource(R.drawable.unknown);
                }
                try {
                    Glide.with(this).load(Lib.getTeamFlag(Integer.parseInt(cs.getTeam().getData().getId()))).apply(options).into(teamImg);
                } catch (Exception e) {
                    e.printStackTrace();
                    teamImg.setImageResource(R.drawable.tnp);
                }
                try {
                    // The flag lookup uses the same "flag_" naming and the same un fallback when
                    // no drawable matches.
                    playerCountryImg.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("flag_" + convert.getCode(cs.getPlayer().getData().getNationality()), "drawable", getPackageName())));
                } catch (Exception e) {
                    e.printStackTrace();
                    playerCountryImg.setImageResource(R.drawable.un);
                }

                if (Lib.getLanguage(this).equals("en")) {

                    setLanguage("en");
                    playerHeightLabel.setText(getString(R.string.height));
                    playerWeightLabel.setText(getString(R.string.weight));
                    playerAgeLabel.setText(getString(R.string.age));
                    playerCountryLabel.setText(getString(R.string.nationality));
                    playerBirthdateLabel.setText(getString(R.string.birth_date));
                    try {
                        playerHeight.setText(cs.getPlayer().getData().getHeight());
                    } catch (Exception e) {
                        e.printStackTrace();
                        playerHeight.setText("-");
                    }
                    try {
                        playerCountry.setText(cs.getPlayer().getData().getNationality());
                    } catch (Exception e) {
                        e.printStackTrace();
                        playerCountry.setText("-");
                    }
                    try {
                        playerBirthdate.setText(cs.getPlayer().getData().getBirthdate());
                    } catch (Exception e) {
                        e.printStackTrace();
                        playerBirthdate.setText("-");
                    }
                    try {
                        playerWeight.setText(cs.getPlayer().getData().getWeight());
                    } catch (Exception e) {
                        e.printStackTrace();
                        playerWeight.setText("-");
                    }
                    try {
                        // A birthdate not in day/month/year form with slashes makes age() throw,
                        // and the row shows "-".
                        playerAge.setText(String.valueOf(age(now, cs.getPlayer().getData().getBirthdate())));
                    } catch (Exception e) {
                        e.printStackTrace();
                        playerAge.setText("-");
                    }
                } else {
                    setLanguage("my");
                    try {
                        playerBirthdate.setText(Lib.myanNum(cs.getPlayer().getData().getBirthdate()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        playerBirthdate.setText("-");
                    }
                    if (Lib.isUni()) {
                        playerHeightLabel.setText(getString(R.string.height));
                        playerWeightLabel.setText(getString(R.string.weight));
                        playerAgeLabel.setText(getString(R.string.age));
                        playerCountryLabel.setText(getString(R.string.nationality));
                        playerBirthdateLabel.setText(getString(R.string.birth_date));
                        try {
                            playerCountry.setText(convert.getMCountry(cs.getPlayer().getData().getNationality()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerCountry.setText("-");
                        }
                        try {
                            // The Unicode sub-branch uses the same "cm" replacement text as the
                            // TopScorers case.
                            playerHeight.setText(Lib.myanNum(cs.getPlayer().getData().getHeight().replace("cm", "\u1005\u1004\u103a\u1010\u102e")));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerHeight.setText("-");
                        }
                        try {
                            playerWeight.setText(Lib.myanNum(cs.getPlayer().getData().getWeight().replace("kg", "\u1000\u102e\u101c\u102d\u102f")));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerWeight.setText("-");
                        }
                        try {
                            playerAge.setText(Lib.myanNum(String.valueOf(age(now, cs.getPlayer().getData().getBirthdate()))));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerAge.setText("-");
                        }
                    } else {
                        playerHeightLabel.setText(Rabbit.uni2zg(getString(R.string.height)));
                        playerWeightLabel.setText(Rabbit.uni2zg(getString(R.string.weight)));
                        playerAgeLabel.setText(Rabbit.uni2zg(getString(R.string.age)));
                        playerCountryLabel.setText(Rabbit.uni2zg(getString(R.string.nationality)));
                        playerBirthdateLabel.setText(Rabbit.uni2zg(getString(R.string.birth_date)));
                        try {
                            playerCountry.setText(Rabbit.uni2zg(convert.getMCountry(cs.getPlayer().getData().getNationality())));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerCountry.setText("-");
                        }
                        try {
                            // The Zawgyi sub-branch uses the same "cm" replacement text as its
                            // TopScorers counterpart.
                            playerHeight.setText(Lib.myanNum(cs.getPlayer().getData().getHeight().replace("cm", "\u1005\u1004\u1039\u1010\u102e")));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerHeight.setText("-");
                        }
                        try {
                            playerWeight.setText(Lib.myanNum(cs.getPlayer().getData().getWeight().replace("kg", "\u1000\u102e\u101c\u102d\u102f")));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerWeight.setText("-");
                        }
                        try {
                            playerAge.setText(Lib.myanNum(String.valueOf(age(now, cs.getPlayer().getData().getBirthdate()))));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerAge.setText("-");
                        }
                    }
                }
                break;
            // The TopAssist case follows the same steps again with the TopAssist model.
            case "TopAssist":
                // The extra must be a TopAssist, under the same ClassCastException rule as the
                // other cases.
                TopAssist ta = (TopAssist) intent.getSerializableExtra("soccers");
                try {
                    personName.setText(ta.getPlayer().getData().getFullname());
                } catch (Exception e) {
                    e.printStackTrace();
                    personName.setText("-");
                }
                try {
                    teamName.setText(ta.getTeam().getData().getName());
                } catch (Exception e) {
                    e.printStackTrace();
                    teamName.setText("-");
                }
                try {
                    Glide.with(this).load(Lib.getPersonImg(Integer.parseInt(ta.getPlayer().getData().getPlayer_id()))).apply(options).into(personImg);
                } catch (Exception e) {
                    e.printStackTrace();
                    personImg.setImageResource(R.drawable.unknown);
                }
                try {
                    Glide.with(this).load(Lib.getTeamFlag(Integer.parseInt(ta.getTeam().getData().getId()))).apply(options).into(teamImg);
                } catch (Exception e) {
                    e.printStackTrace();
                    teamImg.setImageResource(R.drawable.tnp);
                }
                try {
                    // The flag falls back to un whenever the nationality code has no matching
                    // drawable.
                    playerCountryImg.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("flag_" + convert.getCode(ta.getPlayer().getData().getNationality()), "drawable", getPackageName())));
                } catch (Exception e) {
                    e.printStackTrace();
                    playerCountryImg.setImageResource(R.drawable.un);
                }

                if (Lib.getLanguage(this).equals("en")) {

                    setLanguage("en");
                    playerHeightLabel.setText(getString(R.string.height));
                    playerWeightLabel.setText(getString(R.string.weight));
                    playerAgeLabel.setText(getString(R.string.age));
                    playerCountryLabel.setText(getString(R.string.nationality));
                    playerBirthdateLabel.setText(getString(R.string.birth_date));
                    try {
                        playerHeight.setText(ta.getPlayer().getData().getHeight());
                    } catch (Exception e) {
                        e.printStackTrace();
                        playerHeight.setText("-");
                    }
                    try {
                        playerCountry.setText(ta.getPlayer().getData().getNationality());
                    } catch (Exception e) {
                        e.printStackTrace();
                        playerCountry.setText("-");
                    }
                    try {
                        playerBirthdate.setText(ta.getPlayer().getData().getBirthdate());
                    } catch (Exception e) {
                        e.printStackTrace();
                        playerBirthdate.setText("-");
                    }
                    try {
                        playerWeight.setText(ta.getPlayer().getData().getWeight());
                    } catch (Exception e) {
                        e.printStackTrace();
                        playerWeight.setText("-");
                    }
                    try {
                        // The English age is shown as plain decimal digits, with no Lib.myanNum
                        // pass.
                        playerAge.setText(String.valueOf(age(now, ta.getPlayer().getData().getBirthdate())));
                    } catch (Exception e) {
                        e.printStackTrace();
                        playerAge.setText("-");
                    }
                } else {
                    setLanguage("my");
                    try {
                        // The birthdate conversion comes before the encoding split, as in the
                        // other cases.
                        playerBirthdate.setText(Lib.myanNum(ta.getPlayer().getData().getBirthdate()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        playerBirthdate.setText("-");
                    }
                    if (Lib.isUni()) {
                        playerHeightLabel.setText(getString(R.string.height));
                        playerWeightLabel.setText(getString(R.string.weight));
                        playerAgeLabel.setText(getString(R.string.age));
                        playerCountryLabel.setText(getString(R.string.nationality));
                        playerBirthdateLabel.setText(getString(R.string.birth_date));
                        try {
                            playerCountry.setText(convert.getMCountry(ta.getPlayer().getData().getNationality()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerCountry.setText("-");
                        }
                        try {
                            playerHeight.setText(Lib.myanNum(ta.getPlayer().getData().getHeight().replace("cm", "\u1005\u1004\u103a\u1010\u102e")));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerHeight.setText("-");
                        }
                        try {
                            playerWeight.setText(Lib.myanNum(ta.getPlayer().getData().getWeight().replace("kg", "\u1000\u102e\u101c\u102d\u102f")));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerWeight.setText("-");
                        }
                        try {
                            playerAge.setText(Lib.myanNum(String.valueOf(age(now, ta.getPlayer().getData().getBirthdate()))));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerAge.setText("-");
                        }
                    } else {
                        playerHeightLabel.setText(Rabbit.uni2zg(getString(R.string.height)));
                        playerWeightLabel.setText(Rabbit.uni2zg(getString(R.string.weight)));
                        playerAgeLabel.setText(Rabbit.uni2zg(getString(R.string.age)));
                        playerCountryLabel.setText(Rabbit.uni2zg(getString(R.string.nationality)));
                        playerBirthdateLabel.setText(Rabbit.uni2zg(getString(R.string.birth_date)));
                        try {
                            playerCountry.setText(Rabbit.uni2zg(convert.getMCountry(ta.getPlayer().getData().getNationality())));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerCountry.setText("-");
                        }
                        try {
                            playerHeight.setText(Lib.myanNum(ta.getPlayer().getData().getHeight().replace("cm", "\u1005\u1004\u1039\u1010\u102e")));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerHeight.setText("-");
                        }
                        try {
                            playerWeight.setText(Lib.myanNum(ta.getPlayer().getData().getWeight().replace("kg", "\u1000\u102e\u101c\u102d\u102f")));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerWeight.setText("-");
                        }
                        try {
                            // The age uses the shared now instance, so all three cases agree for
                            // the same birthdate.
                            playerAge.setText(Lib.myanNum(String.valueOf(age(now, ta.getPlayer().getData().getBirthdate()))));
                        } catch (Exception e) {
                            e.printStackTrace();
                            playerAge.setText("-");
                        }
                    }
                }
                break;
        }

        // The colours are applied after all text is set and do not depend on the case taken. Dark
        // mode sets the background, a lighter grey on labels and a brighter grey on values.
        if (Lib.getTheme(this).equals("DARK")) {
            bg.setBackgroundColor(Color.parseColor("#2b3035"));

            playerHeightLabel.setTextColor(Color.parseColor("#cccccc"));
            playerHeight.setTextColor(Color.parseColor("#dddddd"));
            playerWeightLabel.setTextColor(Color.parseColor("#cccccc"));
            playerWeight.setTextColor(Color.parseColor("#dddddd"));
            playerAgeLabel.setTextColor(Color.parseColor("#cccccc"));
            playerAge.setTextColor(Color.parseColor("#dddddd"));
            playerCountryLabel.setTextColor(Color.parseColor("#cccccc"));
            playerCountry.setTextColor(Color.parseColor("#dddddd"));
            playerBirthdateLabel.setTextColor(Color.parseColor("#cccccc"));
            playerBirthdate.setTextColor(Color.parseColor("#dddddd"));
        } else {
            // In light mode only the background and the five value rows are recoloured; the labels
            // keep whatever colour the layout gives them.
            bg.setBackgroundColor(Color.parseColor("#FFFFFF"));

            playerHeight.setTextColor(Color.parseColor("#222528"));
            playerWeight.setTextColor(Color.parseColor("#222528"));
            playerAge.setTextColor(Color.parseColor("#222528"));
            playerCountry.setTextColor(Color.parseColor("#222528"));
            playerBirthdate.setTextColor(Color.parseColor("#222528"));
        }

        // Shows the up arrow, whose android.R.id.home click is handled in onOptionsItemSelected.
        // The title is hidden, so only the toolbar's own content appears.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    /**
     * The up arrow closes this screen and returns to the caller. The item is still passed to the
     * superclass, and its return value is used for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Whole years from a dd/MM/yyyy birthdate to now; a birthday still to come this year counts
     * one less.
     */
    private static int age(Calendar now, String birthdate) {
        // Expects exactly day, month and year separated by "/", in that order. Fewer than three
        // fields throws ArrayIndexOutOfBoundsException, and any extra fields are ignored.
        String[] day = birthdate.split("/");
        // Calendar.MONTH counts from zero, so 1 is added to compare it with the one-based month
        // field of the birthdate.
        int month = now.get(Calendar.MONTH) + 1, birthMonth = Integer.parseInt(day[1]);
        // A strict less-than on the day means the birthday itself counts as reached. For example,
        // born 20/06 and today 20 June gives before false; today 15 March gives month 3 < 6, so
        // before is true.
        boolean before = month < birthMonth || month == birthMonth && now.get(Calendar.DAY_OF_MONTH) < Integer.parseInt(day[0]);
        // For example, born 20/06 in year Y, checked on 15 March of Y+30: 30 minus 1 for the
        // birthday still to come gives 29.
        return now.get(Calendar.YEAR) - Integer.parseInt(day[2]) - (before ? 1 : 0);
    }
}
